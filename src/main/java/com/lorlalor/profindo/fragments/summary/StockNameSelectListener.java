package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Credentials;

class StockNameSelectListener implements ValueCallback {
	final BrokerDialogClickListener parent;

	StockNameSelectListener(final BrokerDialogClickListener parent) { this.parent = parent; }

	@Override
	public void onResult(Object result) {
		Credentials k = (Credentials) result;
		String salt = k.getUsername() + " - " + k.getPassword();
		// The label shows username and password joined by " - "; only the username is loaded.
		parent.fragment.txtStockName.setText(salt);
		parent.fragment.loadSummary(k.getUsername());
	}
}
