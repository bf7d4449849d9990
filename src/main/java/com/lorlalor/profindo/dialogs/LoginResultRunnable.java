/*
 * Handles a login reply on the dialog's handler thread. It dismisses the progress dialog, pulls
 * the quoted _data value out of the message and shows it as a toast. On success it marks market
 * data ready, tells the main activity and closes the dialog. Otherwise the reply text becomes the
 * password field's error.
 */
package com.lorlalor.profindo.dialogs;

import android.widget.Toast;

import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class LoginResultRunnable implements Runnable{
	private final String message;
	final DialogLoginTrading owner;
	
	LoginResultRunnable(DialogLoginTrading owner, String string){
		this.owner = owner;
		message = string;
	}

	@Override
	public void run() {
		String res;
		
		owner.dismissProgress();
		res = PacketUtils.extractQuoted(message, " _data=");
		Toast.makeText(owner.getContext(), res, Toast.LENGTH_SHORT).show();
		// A reply with "OK" anywhere in it, at its start too, is a success.
		if(res.toUpperCase().indexOf("OK")>=0){
			MarketData.getInstance().setReady(true);
			((ActMain) owner.leftMenu.getActivity()).onTradingLoggedIn();
			owner.dismiss();
		}else{
			owner.passwordField.setError(res);
		}
	}
}
