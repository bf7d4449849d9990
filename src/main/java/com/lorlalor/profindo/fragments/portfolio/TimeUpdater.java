/*
 * Shows the text passed from onError as the 'IDX Time' label, coloured green while the fragment's
 * active flag is true and red otherwise.
 */
package com.lorlalor.profindo.fragments.portfolio;

import com.lorlalor.profindo.R;

class TimeUpdater implements Runnable {
	final FragmentPortfolio fragment;
	private final String data;

	TimeUpdater(final FragmentPortfolio fragment, final String data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void run() {
		fragment.txtTime.setText("IDX Time: " + data);
		// active is set by onConnectionChanged, so the colour reflects the last reported
		// connection state.
		if (fragment.active) {

			fragment.txtTime.setTextColor(fragment.getResources().getColor(
					R.color.green));

		} else {

			fragment.txtTime.setTextColor(fragment.getResources().getColor(
					R.color.red));
		}
	}
}
