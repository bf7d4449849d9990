/*
 * Opens a BrokerSearchDialog for the FragmentBrokerActivity it holds, keeps it in that fragment's
 * dialog field and attaches a BrokerNameSelectListener that points back to this listener.
 */
package com.lorlalor.profindo.fragments.summary;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.lorlalor.profindo.dialogs.BrokerSearchDialog;

class BrokerDialogClickListener implements View.OnClickListener {

	final FragmentBrokerActivity fragment;

	BrokerDialogClickListener(FragmentBrokerActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A new dialog is built only when none exists or the last one is closed, so taps while one
		// is showing do nothing.
		if (fragment.dialog == null || !fragment.dialog.isShowing()) {
			fragment.dialog = new BrokerSearchDialog(fragment.getActivity());
			fragment.dialog.setCanceledOnTouchOutside(false);
			fragment.dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.R.color.transparent));
			fragment.dialog.show();
			fragment.dialog.setBrokerListener(new BrokerNameSelectListener(
					this));
		}
	}
}
