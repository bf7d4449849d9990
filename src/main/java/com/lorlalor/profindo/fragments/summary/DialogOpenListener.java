/*
 * On click, opens a BrokerSearchDialog on the fragment's activity unless the one stored in
 * activity.dialog is still showing, so taps never stack dialogs; a dismissed dialog is replaced
 * rather than reused.
 */
package com.lorlalor.profindo.fragments.summary;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import com.lorlalor.profindo.dialogs.BrokerSearchDialog;

class DialogOpenListener implements View.OnClickListener {
	final WrongFragmentBrokerActivity activity;

	DialogOpenListener(final WrongFragmentBrokerActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		if (activity.dialog == null || !activity.dialog.isShowing()) {
			activity.dialog = new BrokerSearchDialog(activity.getActivity());
			// Touches outside the dialog do not dismiss it.
			activity.dialog.setCanceledOnTouchOutside(false);
			activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
			activity.dialog.show();
			// The listener is set after show(), so a selection reaches loadSummary through
			// BrokerSelectListener.
			activity.dialog.setBrokerListener(new BrokerSelectListener(this));
		}
	}
}
