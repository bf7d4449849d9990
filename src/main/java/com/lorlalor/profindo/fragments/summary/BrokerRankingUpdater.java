/*
 * Updates the single row of FragmentBrokerRanking's quoteAdapter whose code equals the message's
 * _c. The third '|' item of _b and of _s is stored and shown in billions, and their difference and
 * sum become the board and industry texts. Each step has its own try block, and the adapter is
 * notified at the end in every case.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.StockInfo;

class BrokerRankingUpdater implements Runnable {
	final FragmentBrokerRanking ranking;
	private final String data;

	BrokerRankingUpdater(final FragmentBrokerRanking ranking, final String data) {
		this.ranking = ranking;
		this.data = data;
	}

	public void run() {
		StockInfo stk = null;
		try {
			String code = PacketUtils.extractQuoted(data, " _c=");
			for(int j=0;j<ranking.quoteAdapter.getCount();j++) {
				stk = ranking.quoteAdapter.getBrokerQuote(j);
				// stk is cleared after each mismatch, so when no row matches it ends null and
				// every later step throws and is skipped.
				if (stk.getCode().equals(code)) break;
				stk = null;
			}
			stk.setVolume(MarketData.getInstance().getBrokerColor(
					ranking.getResources(), code));
		}  catch (Exception e) { }
		try {
			double h = Double.parseDouble(PacketUtils.extractQuoted(data, " _b=").split("\\|")[2]);
			stk.setLastPrice(h);
			stk.setName(ranking.priceFormat.format(h/1000000000)+" B");
			stk.setValue(ranking.getResources().getColor(R.color.volume));
		}  catch (Exception e) { }
		try {
			double l = Double.parseDouble(PacketUtils.extractQuoted(data, " _s=").split("\\|")[2]);
			stk.setChange(l);
			stk.setSector(ranking.priceFormat.format(l/1000000000)+" B");
			stk.setFrequency(ranking.getResources().getColor(R.color.volume));
		}  catch (Exception e) { }
		try {
			// Reads back the stored values, so if _b is missing the row's earlier lastPrice is
			// used; 3000000000 and 1000000000 give board 2 and industry 4 before priceFormat, each
			// followed by " B".
			double h = stk.getLastPrice();
			double l = stk.getChange();
			stk.setBoard(ranking.priceFormat.format((h-l)/1000000000)+" B");
			stk.setIndustry(ranking.priceFormat.format((h+l)/1000000000)+" B");
			stk.setLot(MarketData.getInstance().getPriceColor(ranking.getResources(),
					h,
					l));
			stk.setShares(ranking.getResources().getColor(R.color.volume));
		}  catch (Exception e) { }
		ranking.quoteAdapter.notifyDataSetChanged();
	}
}
