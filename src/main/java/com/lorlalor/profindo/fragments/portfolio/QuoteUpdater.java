package com.lorlalor.profindo.fragments.portfolio;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Runs on the UI thread. Each field sits in its own try, so a missing or bad field skips only that
 * field.
 */
class QuoteUpdater implements Runnable {
	final FragmentPortfolio fragment;
	private final String data;

	QuoteUpdater(final FragmentPortfolio fragment, String data) {
		this.fragment = fragment;
		this.data = data;	
	}

	@Override
	public void run() {

		double sprice = 0;

		try {

			sprice = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _p="));

			// Stored so a later quote lacking this field can reuse it.
			if (sprice != 0) fragment.previousPrice = sprice;

			((ActMain)fragment.getActivity()).setPrevious(fragment.decimalFormat.format(sprice), fragment.getResources()
					.getColor(R.color.yellow));

		} catch (Exception e) {
		}

		// Fall back to the previously received price.
		if (sprice == 0) {
			sprice=fragment.previousPrice;
		}

		try {

			double lastPrice = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _l="));
			// A zero last price is taken as no trade yet and shown as unchanged.
			if (lastPrice == 0) {
				lastPrice = sprice;
			}

			double chg = lastPrice - sprice;

			int fcolor = MarketData.getInstance().getPriceColor(fragment.getResources(),
					lastPrice, sprice);

			((ActMain)fragment.getActivity()).setLast(fragment.decimalFormat.format(lastPrice), fcolor);

			((ActMain)fragment.getActivity()).setChange(fragment.decimalFormat.format(chg), fcolor);

			((ActMain)fragment.getActivity()).setChangePercent(fragment.decimalFormat
					.format((chg * 100) / sprice) + "%", fcolor);

			if (lastPrice > sprice)
				((ActMain)fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
			else if (lastPrice < sprice)
				((ActMain)fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
			else
				((ActMain)fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);

		} catch (Exception e) {
		}

		try {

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

			double open = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _o="));

			((ActMain)fragment.getActivity()).setOpen(fragment.decimalFormat.format(open), MarketData
					.getInstance().getPriceColor(
							fragment.getResources(), open, (
									sprice)));

		} catch (Exception e) {
		}

		try {

			double high = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _hi="));

			((ActMain)fragment.getActivity()).setHigh(fragment.decimalFormat.format(high), MarketData
					.getInstance().getPriceColor(
							fragment.getResources(), high, (
									sprice)));

		} catch (Exception e) {
		}

		try {

			double low = Double.parseDouble(PacketUtils.extractQuoted(
					this.data, " _lo="));

		((ActMain)fragment.getActivity()).setLow(fragment.decimalFormat.format(low), MarketData
					.getInstance().getPriceColor(
							fragment.getResources(), low, (
									sprice)));

		} catch (Exception e) {
		}

	}
}
