/*
 * Runnable that reads quote fields from a message string with PacketUtils.extractQuoted and pushes
 * formatted values to the hosting ActMain. Each field sits in its own try block, so a missing or
 * unparsable field skips only that field. The previous price is read first because last, open,
 * high and low are all colored against it; a zero or missing previous falls back to the fragment's
 * stored indexPrevPrice.
 */
package com.lorlalor.profindo.fragments.information;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class QuoteUpdater implements Runnable
{
	final FragmentCharts charts;

	private final String data;

	QuoteUpdater(FragmentCharts charts, String data) {
		this.charts = charts;
		this.data = data;
	}

	@Override
	public void run()
	{
		double previous = 0;

		try {
			previous = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
			// Only a non-zero previous is stored, so a later message without one can reuse the
			// last good value.
			if (previous != 0) charts.indexPrevPrice = previous;
			((ActMain)charts.getActivity()).setPrevious(charts.decimalFormat.format(previous), charts.getResources().getColor(R.color.yellow));
		} catch (Exception e) {
		}

		if (previous == 0) {
			previous = charts.indexPrevPrice;
		}

		try {
			double last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
			// A zero last counts as unchanged from previous, so the change shown is 0.
			if (last == 0) {
				last = previous;
			}

			// For example last 105 and previous 100 give a change of 5, shown as 5.00%. If
			// previous is 0, the percentage divides by zero.
			double change = (last - previous);
			int color = MarketData.getInstance().getPriceColor(charts.getResources(), last, previous);

			((ActMain)charts.getActivity()).setLast(charts.decimalFormat.format(last), color);
			((ActMain)charts.getActivity()).setChange(charts.decimalFormat.format(change), color);
			((ActMain)charts.getActivity()).setChangePercent(charts.decimalFormat.format(change * 100 / previous) + "%", color);
		} catch (Exception e) {
		}

		try {
			// The turnover field is pipe-separated: the first part is shown as an integer volume
			// and the third, divided by 1,000,000,000, as a value in B; for example 2500000000
			// shows as 2.50 B.
			String arr[] = PacketUtils.extractQuoted(data, " _to=").split("\\|");

			((ActMain)charts.getActivity()).setVolume(charts.integerFormat.format(Double.parseDouble(arr[0])), charts.getResources().getColor(R.color.blue));
			((ActMain)charts.getActivity()).setValue(charts.decimalFormat.format(Double.parseDouble(arr[2]) / 1000000000) + " B", charts.getResources().getColor(R.color.blue));
		} catch (Exception e) {
		}

		try {
			double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
			((ActMain)charts.getActivity()).setOpen(charts.decimalFormat.format(open), MarketData.getInstance().getPriceColor(charts.getResources(), open, previous));
		} catch (Exception e) {
		}

		try {
			double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
			((ActMain)charts.getActivity()).setHigh(charts.decimalFormat.format(high), MarketData.getInstance().getPriceColor(charts.getResources(), high, previous));
		} catch (Exception e) {
		}

		try {
			double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
			((ActMain)charts.getActivity()).setLow(charts.decimalFormat.format(low), MarketData.getInstance().getPriceColor(charts.getResources(), low, previous));
		} catch (Exception e) {
		}
	}
}
