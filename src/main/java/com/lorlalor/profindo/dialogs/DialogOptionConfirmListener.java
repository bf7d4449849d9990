/*
 * Confirm button handler for DialogOption: passes the owner's options to its listener, if one is
 * set, then dismisses the dialog.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;

class DialogOptionConfirmListener implements android.view.View.OnClickListener{
	final DialogOption owner;
	
	DialogOptionConfirmListener(DialogOption owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.listener!=null)
			owner.listener.onResult(owner.options);
		owner.dismiss();
	}
}
