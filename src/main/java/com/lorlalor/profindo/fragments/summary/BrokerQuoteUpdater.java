package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class BrokerQuoteUpdater implements Runnable {
	final FragmentBrokerActivity activity;
	private final String quoteData;

	BrokerQuoteUpdater(final FragmentBrokerActivity activity, String quoteData) {
		this.activity = activity;
		this.quoteData = quoteData;
	}

	public void run() {
		double lc = 0.0;
		try {
			// A missing or unparsable _p leaves lc at 0.0, which the fallback below then replaces.
			lc = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _p="));
			if (lc != 0.0) activity.previousPrice=lc;
			((ActMain) activity.getActivity()).setPrevious(activity.priceFormat.format(lc), activity.getResources().getColor(R.color.yellow));
		}  catch (Exception e) { }
		// Fall back to the previously received price.
		if (lc == 0.0) lc = activity.previousPrice;
		try {
			double rc = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _l="));
			// A zero _l is shown as unchanged against lc.
			if (rc == 0.0) rc = lc;
			// Example: rc 1050 and lc 1000 give dc 50 and a percent change of 5.
			double dc = rc - lc;
			int color = MarketData.getInstance().getPriceColor(activity.getResources(), rc, lc);
			((ActMain) activity.getActivity()).setLast(activity.priceFormat.format(rc), color);
			((ActMain) activity.getActivity()).setChange(activity.priceFormat.format(dc), color);
			((ActMain) activity.getActivity()).setChangePercent(activity.priceFormat.format(dc*100/lc)+"%", color);
			if (rc > lc)
				((ActMain) activity.getActivity()).setTrendIcon(R.drawable.ic_up);
			else if (rc < lc)
				((ActMain) activity.getActivity()).setTrendIcon(R.drawable.ic_down);
			else
				((ActMain) activity.getActivity()).setTrendIcon(R.drawable.ic_unchg);
		}  catch (Exception e) { }
		try {
			// _to holds '|' separated totals; index 0 is volume and index 2 is value, shown in
			// billions with a B suffix.
			String[] totals = PacketUtils.extractQuoted(quoteData, " _to=").split("\\|");
			((ActMain) activity.getActivity()).setVolume(activity.intFormat.format(Double.parseDouble(totals[0])), activity.getResources().getColor(R.color.blue));
			((ActMain) activity.getActivity()).setValue(activity.priceFormat.format(Double.parseDouble(totals[2])/1000000000)+" B", activity.getResources().getColor(R.color.blue));
		}  catch (Exception e) { }
		// Each field has its own try so one missing key does not stop the others.
		try {
			double val = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _o="));
			((ActMain) activity.getActivity()).setOpen(activity.priceFormat.format(val), MarketData.getInstance().getPriceColor(activity.getResources(), val, lc));
		}  catch (Exception e) { }
		try {
			double val = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _hi="));
			((ActMain) activity.getActivity()).setHigh(activity.priceFormat.format(val), MarketData.getInstance().getPriceColor(activity.getResources(), val, lc));
		}  catch (Exception e) { }
		try {
			double val = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _lo="));
			((ActMain) activity.getActivity()).setLow(activity.priceFormat.format(val), MarketData.getInstance().getPriceColor(activity.getResources(), val, lc));
		}  catch (Exception e) { }
	}
}
