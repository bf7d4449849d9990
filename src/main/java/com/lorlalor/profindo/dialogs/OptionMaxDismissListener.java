/*
 * OK button handler for the too-many-options alert; it does nothing itself, so pressing OK just
 * closes the alert and leaves the selection as it was.
 */
package com.lorlalor.profindo.dialogs;

import android.content.DialogInterface;

class OptionMaxDismissListener implements DialogInterface.OnClickListener {
	final OptionItemClickListener owner;
	
	OptionMaxDismissListener(OptionItemClickListener itemClickListener){
		owner = itemClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
