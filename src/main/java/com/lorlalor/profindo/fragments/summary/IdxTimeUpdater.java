/*
 * Same label update for WrongFragmentBrokerActivity: txtTime reads "IDX Time: " plus the text,
 * green if active and red if not, with active read when run executes rather than at construction.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;

class IdxTimeUpdater implements Runnable {
	final WrongFragmentBrokerActivity activity;
	private final String timeText;

	IdxTimeUpdater(final WrongFragmentBrokerActivity activity, final String timeText) {
		this.activity = activity;
		this.timeText = timeText;
	}

	public void run() {
		activity.txtTime.setText("IDX Time: " + timeText);
		if (activity.active) {
			activity.txtTime.setTextColor(activity.getResources().getColor(R.color.green));
		} else {
			activity.txtTime.setTextColor(activity.getResources().getColor(R.color.red));
		}
	}
}
