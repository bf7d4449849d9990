/*
 * Turns a portfolio reply into the summary labels and the rows of the portfolio table. The _data
 * value is split on '|' into entries, and each entry is split on ':' into fields. The first entry
 * holds the account totals, the second is skipped, and each remaining entry describes one held
 * stock. The new rows replace the adapter's contents, and the summed value and gain/loss fill the
 * totals. hideProgress then ends the wait begun in loadPortfolio.
 */
package com.lorlalor.profindo.fragments.portfolio;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.market.Stock;
import com.lorlalor.profindo.model.StockOrder;

class PortfolioUpdater implements Runnable {
	final FragmentPortfolio fragment;
	private final String data;

	PortfolioUpdater(final FragmentPortfolio fragment, final String data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void run() {

		fragment.adapter.clear();

		String msg = PacketUtils.extractQuoted(this.data, " _data=");

		String[] items = msg.split("\\|");

		String[] tokens = items[0].split(":");

		// Header fields by position: 1 is the cash balance, 2 the trading limit, 3 pmat, 4 equity
		// and 5 the nett done amount. A header with fewer than six fields throws here.
		double cashBalance = Double.parseDouble(tokens[1]);
		double equity = Double.parseDouble(tokens[4]);
		double cashAvailable = cashBalance - equity;
		double tradingLimit = Double.parseDouble(tokens[2]);

		double pmat = Double.parseDouble(tokens[3]);
		double nettDoneAmount = Double.parseDouble(tokens[5]);

		fragment.txtTradingLimit.setText(fragment.integerFormat.format(tradingLimit));

		fragment.txtNettDone.setText(fragment.integerFormat.format(nettDoneAmount));

		fragment.txtEquity.setText(fragment.integerFormat.format(equity));
		fragment.txtCashT3.setText(fragment.integerFormat.format(cashBalance));

		fragment.txtCashT3.setTextColor(MarketData.getInstance()
				.getPriceColor(fragment.getResources(), cashBalance, 0));

		double ptotval = 0;
		double ptotgl = 0;
		int counts = 0;
		// Entries from index 2 on describe the held stocks.
		for (int i = 2; i < items.length; i++) {

			// Entries of three characters or fewer, such as an empty trailing entry, are skipped.
			if (items[i].length() > 3) {

				tokens = items[i].split(":");

				// Stock fields by position: 1 is the code, 2 the average price, 3 the quantity in
				// shares, 4 adv, 5 the last price and 6 lastPeriodDate.
				double avgPrice = Double.parseDouble(tokens[2]);
				double qty = Double.parseDouble(tokens[3]);
				double lastPrice = Double.parseDouble(tokens[5]);
				// Example: an average of 1,000, a quantity of 500 and a last price of 1,100 give a
				// gain/loss of 500 × 100 = 50,000 and a value of 550,000.
				double pgl = qty * (lastPrice - avgPrice);
				double adv = Double.parseDouble(tokens[4]);

				double lastPeriodDate = Double.parseDouble(tokens[6]);
				double totVal = qty * lastPrice;

				ptotgl += pgl;
				ptotval += totVal;

				// StockOrder fields carry the table columns. memo holds the code, code the average
				// price, date the shares and account the lots. type holds the price gain and price
				// the gain percent. name, volume and status hold the last price, broker the
				// previous price, time the value and reference the gain/loss. quantity, count and
				// level hold colours.
				StockOrder order = new StockOrder();

				order.setMemo(tokens[1]);
				order.setCode(fragment.decimalFormat.format(avgPrice));

				order.setDate(fragment.integerFormat
						.format(qty));
				// Lots are shares divided by 100, so the example's 500 shares show as 5.
				order.setAccount(fragment.integerFormat
						.format(qty / 100));
				order.setType(fragment.integerFormat.format((lastPrice - avgPrice)));
				// Gain percent against the average price: (1,100 − 1,000) × 100 / 1,000 = 10.00.
				order.setPrice(fragment.decimalFormat.format(((lastPrice - avgPrice) * 100)
						/ avgPrice));
				order.setName(fragment.integerFormat.format(lastPrice));

				order.setVolume(fragment.integerFormat.format(lastPrice));
				order.setStatus(fragment.integerFormat
						.format(lastPrice));
				// The reply carries no previous price; the stock list from login has it.
				Stock stock = (Stock) MarketData.getInstance().stocks.get(tokens[1]);
				// A code missing from the stocks map shows its last price in place of the previous
				// price.
				order.setBroker(fragment.integerFormat.format(stock != null ? stock.previousPrice : lastPrice));

				order.setTime(fragment.integerFormat
						.format(totVal));
				order.setReference(fragment.integerFormat.format(pgl));

				order.setActive(true);
				order.setQuantity(MarketData.getInstance()
						.getSectorColor(fragment.getResources(),tokens[1]));
				order.setCount(MarketData.getInstance()
						.getPriceColor(fragment.getResources(),lastPrice, avgPrice));
				order.setLevel(fragment.getResources().getColor(
						R.color.volume));

				// counts is the next row index, so rows keep the order of the reply.
				fragment.adapter.addItem(counts, order);

				counts++;	 
			}
		}

		fragment.txtStockValue.setText(fragment.integerFormat.format(ptotval));

		fragment.txtRatio.setText(fragment.integerFormat.format(ptotgl));

		fragment.txtRatio.setTextColor(MarketData.getInstance()
				.getPriceColor(fragment.getResources(), ptotgl, 0));

		// The adapter is notified once, after all rows and totals are set.
		fragment.adapter.notifyDataSetChanged();
		fragment.hideProgress();
	}
}
