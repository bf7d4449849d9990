/*
 * Submit button handler: an empty password only sets an error on the field; any other text goes to
 * DialogLoginTrading.submitLogin.
 */
package com.lorlalor.profindo.dialogs;

import android.text.TextUtils;
import android.view.View;

class LoginSubmitListener implements View.OnClickListener{
	final DialogLoginTrading owner;
	
	LoginSubmitListener(DialogLoginTrading owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		if (TextUtils.isEmpty(owner.passwordField.getText().toString())) {
			owner.passwordField.setError("Please enter your password");
		} else {
			owner.submitLogin();
		}
	}
}
