/*
 * Runnable that writes the given time into the chart fragment's time label after an "IDX Time: "
 * prefix, coloring it green when the fragment's active flag is set and red otherwise.
 */
package com.lorlalor.profindo.fragments.information;

import com.lorlalor.profindo.R;

class IndexTimeUpdater implements Runnable
{
	final FragmentCharts charts;

	private final String time;

	IndexTimeUpdater(FragmentCharts charts, String time) {
		this.charts = charts;
		this.time = time;
	}

	@Override
	public void run()
	{
		charts.txtTime.setText("IDX Time: " + time);
		if (charts.active) {
			charts.txtTime.setTextColor(charts.getResources().getColor(R.color.green));
		} else {
			charts.txtTime.setTextColor(charts.getResources().getColor(R.color.red));
		}
	}
}
