/*
 * Finishes a PIN change on the UI handler. It extracts the reply text under the data key, closes
 * the progress dialog, and shows the text in a short toast.
 */
package com.lorlalor.profindo.fragments.account;

import android.widget.Toast;

import com.lorlalor.profindo.market.PacketUtils;

class ChangePinToastTask implements Runnable
{
	final FragmentChangePin pinFragment;
	
	private final String message;
	
	ChangePinToastTask(FragmentChangePin fragment, String data)
	{
		pinFragment = fragment;
		message = data;
	}
	
	@Override
	public void run()
	{
		String msg = PacketUtils.extractQuoted(message, " _data=");
		pinFragment.hideProgress();
		Toast.makeText(pinFragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
