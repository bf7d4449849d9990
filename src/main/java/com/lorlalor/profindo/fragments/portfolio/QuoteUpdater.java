/*
 * Draws the live index quote into ActMain's header from one quote packet. Each field is pulled out
 * by its key inside its own try, so a missing or unparsable field skips only its own update. The
 * previous price is resolved first, because last, change, open, high and low are all measured or
 * coloured against it.
 */
package com.lorlalor.profindo.fragments.portfolio;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class QuoteUpdater implements Runnable {
	final FragmentPortfolio fragment;
	private final String data;

	QuoteUpdater(final FragmentPortfolio fragment, String data) {
		this.fragment = fragment;
		this.data = data;	
	}

	@Override
	public void run() {

		double previous = 0;

		try {

			// A nonzero previous price is remembered in indexPrevPrice; a zero is still displayed.
			previous = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _p="));

			if (previous != 0) fragment.indexPrevPrice = previous;

			((ActMain)fragment.getActivity()).setPrevious(fragment.decimalFormat.format(previous), fragment.getResources()
					.getColor(R.color.yellow));

		} catch (Exception e) {
		}

		// Fall back to the previously received price.
		if (previous == 0) {
			previous=fragment.indexPrevPrice;
		}

		try {

			double lastPrice = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _l="));
			// A last price of zero is treated as unchanged, which gives a change of 0 and the
			// unchanged icon.
			if (lastPrice == 0) {
				lastPrice = previous;
			}

			// Example: a previous price of 7,000 and a last price of 7,070 give a change of 70.00,
			// a percent of 1.00% and the up icon.
			double change = lastPrice - previous;

			int color = MarketData.getInstance().getPriceColor(fragment.getResources(),
					lastPrice, previous);

			((ActMain)fragment.getActivity()).setLast(fragment.decimalFormat.format(lastPrice), color);

			((ActMain)fragment.getActivity()).setChange(fragment.decimalFormat.format(change), color);

			((ActMain)fragment.getActivity()).setChangePercent(fragment.decimalFormat
					.format((change * 100) / previous) + "%", color);

			if (lastPrice > previous)
				((ActMain)fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
			else if (lastPrice < previous)
				((ActMain)fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
			else
				((ActMain)fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);

		} catch (Exception e) {
		}

		try {

			// _to holds '|'-separated fields: the first is the volume and the third is the value,
			// shown in billions. For example, 12,345,678,901 is shown as 12.35 B.
			String[] tokens = PacketUtils.extractQuoted(this.data,
					" _to=").split("\\|");

			((ActMain)fragment.getActivity()).setVolume(fragment.integerFormat.format(Double.parseDouble(tokens[0])),
					fragment.getResources().getColor(R.color.blue));

			 

			((ActMain)fragment.getActivity()).setValue(((fragment.decimalFormat.format(Double
					.parseDouble(tokens[2]) / 1000000000) + " B")),
					fragment.getResources().getColor(R.color.blue));

		} catch (Exception e) {
		}

		try {

			// Open, high and low are each coloured by comparing them with the resolved previous
			// price.
			double open = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _o="));

			((ActMain)fragment.getActivity()).setOpen(fragment.decimalFormat.format(open), MarketData
					.getInstance().getPriceColor(
							fragment.getResources(), open, (
									previous)));

		} catch (Exception e) {
		}

		try {

			double high = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _hi="));

			((ActMain)fragment.getActivity()).setHigh(fragment.decimalFormat.format(high), MarketData
					.getInstance().getPriceColor(
							fragment.getResources(), high, (
									previous)));

		} catch (Exception e) {
		}

		try {

			double low = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _lo="));

		((ActMain)fragment.getActivity()).setLow(fragment.decimalFormat.format(low), MarketData
					.getInstance().getPriceColor(
							fragment.getResources(), low, (
									previous)));

		} catch (Exception e) {
		}

	}
}
