/*
 * OK button handler for the too-many-portfolios alert; it does nothing itself, so pressing OK just
 * closes the alert and leaves the selection unchanged.
 */
package com.lorlalor.profindo.dialogs;

import android.content.DialogInterface;

class PortfolioMaxDismissListener implements DialogInterface.OnClickListener {
	final PortfolioItemClickListener owner;
	
	PortfolioMaxDismissListener(PortfolioItemClickListener itemClickListener){
		owner = itemClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
