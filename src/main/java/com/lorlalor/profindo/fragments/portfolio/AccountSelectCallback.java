/*
 * Applies the account picked in the account dialog: the key goes to the account button and the
 * account label, the value goes to the name label, and the portfolio for that key is requested.
 */
package com.lorlalor.profindo.fragments.portfolio;

import com.lorlalor.profindo.dialogs.callbacks.AccountCallback;
import com.lorlalor.profindo.model.KeyValue;

class AccountSelectCallback implements AccountCallback {

	final FragmentPortfolio fragment;

	AccountSelectCallback(final FragmentPortfolio fragment) {
		this.fragment = fragment;
	}
	 
	@Override
	public void onResult(KeyValue keyValue) {
		fragment.btnAccount.setText(keyValue.getKey());
		fragment.txtAccount.setText(keyValue.getKey());
		fragment.txtName.setText(keyValue.getValue());
		// txtAccount now holds this key, so a later press of the refresh button reloads the same
		// account.
		fragment.loadPortfolio(keyValue.getKey());
	}

}
