/*
 * Rebuilds FragmentBrokerActivity's quoteAdapter from the _data field of one message, turning each
 * '#'-separated row into a StockInfo whose text fields hold formatted numbers and whose volume,
 * value, frequency, shares and lot fields hold color values. After the rows are read, the list is
 * refreshed, the progress indicator is hidden and the sort hint is shown, even when no row parsed.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.StockInfo;

class BrokerListLoader implements Runnable {
	final FragmentBrokerActivity activity;
	private final String data;

	BrokerListLoader(final FragmentBrokerActivity activity, final String data) {
		this.activity = activity;
		this.data = data;
	}

	public void run() {
		activity.quoteAdapter.clear();
		// Rows are separated by '|', fields within a row by '#'.
		String[] rows = PacketUtils.extractQuoted(data, " _data=").split("\\|");
		int counter=0;
		for (int r = 0; r < rows.length; r++) {
			String row = rows[r];
			// Rows shorter than three characters are skipped; so is a row with fewer than seven
			// '#' fields or a non-numeric field, and the rest still load.
			if (row.length() >= 3) {
				try {
					String[] fields = row.split("#");
					StockInfo stk = new StockInfo();
					stk.setCode(fields[0]);
					// Fields 3 and 6 drive every column: for 300 and 120, name shows 300, sector
					// 120, board 180 and industry 420 after intFormat, and the lot color comes
					// from getPriceColor(300, 120).
					double h = Double.parseDouble(fields[3]);
					double s = Double.parseDouble(fields[6]);
					stk.setName(activity.intFormat.format(h));
					stk.setSector(activity.intFormat.format(s));
					stk.setBoard(activity.intFormat.format(h - s));
					stk.setIndustry(activity.intFormat.format(h + s));
					stk.setLastPrice(h);
					stk.setChange(s);
					stk.setVolume(MarketData.getInstance().getSectorColor(activity.getResources(), fields[0]));
					stk.setValue(activity.getResources().getColor(R.color.volume));
					stk.setFrequency(activity.getResources().getColor(R.color.volume));
					stk.setShares(activity.getResources().getColor(R.color.volume));
					stk.setLot(MarketData.getInstance().getPriceColor(activity.getResources(), h, s));
					// counter grows only when a row succeeds, so the rows fill contiguous
					// positions in source order.
					activity.quoteAdapter.insert(counter, stk);
					counter++;
				} catch (Exception e) {
				}
			}
		}
		activity.quoteAdapter.notifyDataSetChanged();
		activity.hideProgress();
		activity.showSortHint();
	}
}
