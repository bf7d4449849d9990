/*
 * Casts the callback result to Credentials, shows its username and password joined by " - " in the
 * fragment's txtBrokerName, then loads the summary for that username; a result of any other type
 * throws ClassCastException.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Credentials;

class BrokerNameSelectListener implements ValueCallback {
	final BrokerDialogClickListener parent;

	BrokerNameSelectListener(final BrokerDialogClickListener parent) { this.parent = parent; }

	@Override
	public void onResult(Object result) {
		Credentials k = (Credentials) result;
		String salt = k.getUsername() + " - " + k.getPassword();
		parent.fragment.txtBrokerName.setText(salt);
		parent.fragment.loadSummary(k.getUsername());
	}
}
