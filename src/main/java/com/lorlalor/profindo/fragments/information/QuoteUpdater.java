package com.lorlalor.profindo.fragments.information;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Updates the price labels from one quote message; each field is parsed on its own, so a bad field
 * does not stop the others.
 */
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
		// Stays 0 when "_p" is missing or cannot be parsed.
		double last = 0;

		try {
			last = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
			if (last != 0) charts.lastValue = last;
			((ActMain)charts.getActivity()).setPrevious(charts.decimalFormat.format(last), charts.getResources().getColor(R.color.yellow));
		} catch (Exception e) {
		}

		// Falls back to the last good previous price kept on the fragment.
		if (last == 0) {
			last = charts.lastValue;
		}

		try {
			double change = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
			// A zero last price is shown as unchanged, with a difference of 0.
			if (change == 0) {
				change = last;
			}

			// For example change 105 and last 100 give a difference of 5, shown as 5.00%. If last
			// is 0, the percentage divides by zero.
			double diff = (change - last);
			int color = MarketData.getInstance().getPriceColor(charts.getResources(), change, last);

			((ActMain)charts.getActivity()).setLast(charts.decimalFormat.format(change), color);
			((ActMain)charts.getActivity()).setChange(charts.decimalFormat.format(diff), color);
			((ActMain)charts.getActivity()).setChangePercent(charts.decimalFormat.format(diff * 100 / last) + "%", color);
		} catch (Exception e) {
		}

		try {
			// Reads index 0 as the volume and index 2 as the value, so the string needs at least
			// three parts separated by "|".
			String arr[] = PacketUtils.extractQuoted(data, " _to=").split("\\|");

			((ActMain)charts.getActivity()).setVolume(charts.integerFormat.format(Double.parseDouble(arr[0])), charts.getResources().getColor(R.color.blue));
			((ActMain)charts.getActivity()).setValue(charts.decimalFormat.format(Double.parseDouble(arr[2]) / 1000000000) + " B", charts.getResources().getColor(R.color.blue));
		} catch (Exception e) {
		}

		try {
			double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
			((ActMain)charts.getActivity()).setOpen(charts.decimalFormat.format(open), MarketData.getInstance().getPriceColor(charts.getResources(), open, last));
		} catch (Exception e) {
		}

		try {
			double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
			((ActMain)charts.getActivity()).setHigh(charts.decimalFormat.format(high), MarketData.getInstance().getPriceColor(charts.getResources(), high, last));
		} catch (Exception e) {
		}

		try {
			double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
			((ActMain)charts.getActivity()).setLow(charts.decimalFormat.format(low), MarketData.getInstance().getPriceColor(charts.getResources(), low, last));
		} catch (Exception e) {
		}
	}
}
