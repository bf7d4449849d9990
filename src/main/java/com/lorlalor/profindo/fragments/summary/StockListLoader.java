/*
 * Rebuilds WrongFragmentBrokerActivity's adapter from the _data field of a message. Each
 * '#'-separated row becomes a TradeSummary holding its prices and a set of color values, and the
 * rows are added in order. Then the list is refreshed, the progress indicator is hidden and the
 * sort hint is shown, whether or not any row parsed.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.TradeSummary;

class StockListLoader implements Runnable {
	final WrongFragmentBrokerActivity activity;
	private final String stockData;

	StockListLoader(final WrongFragmentBrokerActivity activity, String stockData) {
		this.activity = activity;
		this.stockData = stockData;
	}

	public void run() {
		// Rows are separated by '|', fields within a row by '#'.
		String[] rows = PacketUtils.extractQuoted(stockData, " _data=").split("\\|");
		activity.adapter.clear();
		int counter=0;
		for (int r = 0; r < rows.length; r++) {
			String row = rows[r];
			if (row.length() >= 3) {
				try {
					// Each kept row needs at least nine '#' fields; a short or non-numeric row is
					// skipped and the rest still load.
					String[] fields = row.split("#");
					// The field order is code, previous, high, low, open, last, bid, offer and bid
					// volume.
					String code = fields[0];
					double prev = Double.parseDouble(fields[1]);
					double high = Double.parseDouble(fields[2]);
					double low = Double.parseDouble(fields[3]);
					double open = Double.parseDouble(fields[4]);
					double last = Double.parseDouble(fields[5]);
					double bid = Double.parseDouble(fields[6]);
					double offer = Double.parseDouble(fields[7]);
					double bidVolume = Double.parseDouble(fields[8]);
					TradeSummary stk = new TradeSummary();
					stk.setCode(code);
					stk.setLastPrice(last);
					stk.setPrevPrice(prev);
					stk.setHighPrice(high);
					stk.setLowPrice(low);
					stk.setOpenPrice(open);
					stk.setBidPrice(bid);
					stk.setOfferPrice(offer);
					stk.setBidVolume(bidVolume);
					// Every loaded row starts selected.
					stk.setSelected(true);
					// The color slots compare each price with prev through getPriceColor: last
					// goes to tradeCount, high to offerLots, low to frequency and open to bidLots,
					// while volume gets the sector color of the code. For prev 100 and last 105,
					// tradeCount gets getPriceColor(105, 100).
					stk.setTradeCount(MarketData.getInstance().getPriceColor(activity.getResources(), last, prev));
					stk.setVolume(MarketData.getInstance().getSectorColor(activity.getResources(), code));
					stk.setOfferLots(MarketData.getInstance().getPriceColor(activity.getResources(), high, prev));
					stk.setFrequency(MarketData.getInstance().getPriceColor(activity.getResources(), low, prev));
					stk.setBidLots(MarketData.getInstance().getPriceColor(activity.getResources(), open, prev));
					stk.setLots(activity.getResources().getColor(R.color.volume));
					activity.adapter.addQuote(counter, stk);
					counter++;
				} catch (Exception e) {
				}
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.hideProgress();
		activity.showSortHint();
	}
}
