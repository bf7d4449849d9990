/*
 * Casts the dialog's result to Credentials and passes only its username to
 * WrongFragmentBrokerActivity.loadSummary; no view is changed here.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Credentials;

class BrokerSelectListener implements ValueCallback {
	final DialogOpenListener parent;

	BrokerSelectListener(final DialogOpenListener parent) { this.parent = parent; }

	@Override
	public void onResult(Object result) {
		Credentials k = (Credentials) result;
		String salt = k.getUsername() + " - " + k.getPassword();
		parent.activity.loadSummary(k.getUsername());
	}
}
