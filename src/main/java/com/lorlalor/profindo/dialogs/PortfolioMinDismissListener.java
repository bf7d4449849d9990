/*
 * OK button handler for the at-least-one-portfolio alert; it does nothing itself, so pressing OK
 * just closes the alert and leaves the selection unchanged.
 */
package com.lorlalor.profindo.dialogs;

import android.content.DialogInterface;

class PortfolioMinDismissListener implements DialogInterface.OnClickListener {
	
	final PortfolioItemClickListener owner;
	
	PortfolioMinDismissListener(PortfolioItemClickListener itemClickListener){
		owner = itemClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
