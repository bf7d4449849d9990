/*
 * Confirm button handler for DialogPortfolio: passes the owner's portfolios to its listener, if
 * set, then dismisses the dialog.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;

class PortfolioConfirmListener implements View.OnClickListener{
	
	final DialogPortfolio owner;
	
	PortfolioConfirmListener(DialogPortfolio owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.listener!=null)
			owner.listener.onResult(owner.portfolios);
		owner.dismiss();
	}
}
