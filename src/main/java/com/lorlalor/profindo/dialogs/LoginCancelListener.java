/*
 * Cancel button handler for DialogLoginTrading: closes the dialog without sending any login.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;

class LoginCancelListener implements View.OnClickListener{
	final DialogLoginTrading owner;
	
	LoginCancelListener(DialogLoginTrading owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
