/*
 * Reads one index quote message field by field and pushes the formatted values, each with a color,
 * to the ActMain returned by WrongFragmentBrokerActivity.getActivity. Each field sits in its own
 * try block, so a missing or bad field skips only its own display. The previous price is read
 * first because last, change, open, high and low are all colored against it. A non-zero previous
 * is kept in activity.indexPrevPrice for later messages that lack one.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class QuoteUpdater implements Runnable {
	final WrongFragmentBrokerActivity activity;
	private final String quoteData;

	QuoteUpdater(final WrongFragmentBrokerActivity activity, String quoteData) {
		this.activity = activity;
		this.quoteData = quoteData;
	}

	public void run() {
		double previous = 0.0;
		try {
			// A missing or unparsable _p leaves previous at 0.0, which the fallback below then
			// replaces.
			previous = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _p="));
			if (previous != 0.0) activity.indexPrevPrice=previous;
			((ActMain) activity.getActivity()).setPrevious(activity.decimalFormat.format(previous), activity.getResources().getColor(R.color.yellow));
		}  catch (Exception e) { }
		// Fall back to the previously received price.
		if (previous == 0.0) previous = activity.indexPrevPrice;
		try {
			double last = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _l="));
			// A zero _l is shown as unchanged against previous.
			if (last == 0.0) last = previous;
			// Example: last 1050 and previous 1000 give change 50 and a percent change of 5.
			double change = last - previous;
			int color = MarketData.getInstance().getPriceColor(activity.getResources(), last, previous);
			((ActMain) activity.getActivity()).setLast(activity.decimalFormat.format(last), color);
			((ActMain) activity.getActivity()).setChange(activity.decimalFormat.format(change), color);
			((ActMain) activity.getActivity()).setChangePercent(activity.decimalFormat.format(change*100/previous)+"%", color);
			// The trend icon compares against previous after the fallback, so a zero _l always
			// shows the unchanged icon.
			if (last > previous)
				((ActMain) activity.getActivity()).setTrendIcon(com.lorlalor.profindo.R.drawable.ic_up);
			else if (last < previous)
				((ActMain) activity.getActivity()).setTrendIcon(com.lorlalor.profindo.R.drawable.ic_down);
			else
				((ActMain) activity.getActivity()).setTrendIcon(com.lorlalor.profindo.R.drawable.ic_unchg);
		}  catch (Exception e) { }
		try {
			// _to holds '|'-separated totals: item 0 is shown as volume, and item 2, divided by
			// 1000000000, is shown as value in billions. For example, 2500000000 becomes 2.5
			// before decimalFormat rounds it and " B" is appended.
			String[] totals = PacketUtils.extractQuoted(quoteData, " _to=").split("\\|");
			((ActMain) activity.getActivity()).setVolume(activity.integerFormat.format(Double.parseDouble(totals[0])), activity.getResources().getColor(R.color.blue));
			((ActMain) activity.getActivity()).setValue(activity.decimalFormat.format(Double.parseDouble(totals[2])/1000000000)+" B", activity.getResources().getColor(R.color.blue));
		}  catch (Exception e) { }
		try {
			// A zero _o is shown and colored as it is; unlike _l, it has no fallback.
			double val = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _o="));
			((ActMain) activity.getActivity()).setOpen(activity.decimalFormat.format(val), MarketData.getInstance().getPriceColor(activity.getResources(), val, previous));
		}  catch (Exception e) { }
		try {
			double val = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _hi="));
			((ActMain) activity.getActivity()).setHigh(activity.decimalFormat.format(val), MarketData.getInstance().getPriceColor(activity.getResources(), val, previous));
		}  catch (Exception e) { }
		try {
			double val = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _lo="));
			((ActMain) activity.getActivity()).setLow(activity.decimalFormat.format(val), MarketData.getInstance().getPriceColor(activity.getResources(), val, previous));
		}  catch (Exception e) { }
	}
}
