/*
 * Posted through the fragment's handler by onError. It shows the message as the IDX time, green
 * while the last reported connection state was connected and red otherwise.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;

class IdxTimeTask implements Runnable {

	final FragmentStockSummary fragment;

	private final String data;

	IdxTimeTask(FragmentStockSummary fragment, String data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void run() {
		fragment.txtTime.setText("IDX Time: " + data);
		if (fragment.active)
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
		else
            fragment.txtTime.setTextColor(fragment.getResources()
					.getColor(R.color.red));
	}

}
