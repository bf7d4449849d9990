/*
 * Runs once per trade-list response. It clears the trades adapter, builds a TradeItem from each
 * pipe-separated row of " _data=", and sums buy and sell value. It then writes the totals and net
 * to the fragment's views, refreshes the list and hides the progress indicator.
 */
package com.lorlalor.profindo.fragments.orders;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.market.Tables;
import com.lorlalor.profindo.model.TradeItem;

/**
 * Parses a trade list response, populates the trades adapter and updates the buy/sell/net totals.
 */
class TradesLoader implements Runnable {
    final FragmentTrades fragment;

    private final String data;

    TradesLoader(FragmentTrades fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        // Clearing first makes each response replace the list, and count restarts at 0 as the
        // insert position.
        fragment.adapter.clear();
        String[] rows = PacketUtils.extractQuoted(data, " _data=").split("\\|");
        int count = 0;
        double bvalue = 0;
        double svalue = 0;
        for (int i = 0; i < rows.length; i++) {
            // Rows under three characters, such as an empty string from a leading pipe, are
            // skipped before the columns are split.
            if (rows[i].length() < 3) {
                continue;
            }
            String[] cols = rows[i].split("#");
            // Column 7 is the price and column 8 the quantity, and both feed the running value
            // totals.
            double price = Double.parseDouble(cols[7]);
            double totals = Double.parseDouble(cols[8]);

            TradeItem trade = new TradeItem();
            trade.setTime(cols[2]);
            trade.setCode(cols[6]);
            trade.setSide(cols[5]);
            trade.setPrice(fragment.integerFormat.format(price));
            trade.setQuantity(fragment.integerFormat.format(totals));
            // The side set from column 5 is replaced here by "B" or "S".
            if (cols[5].charAt(0) == Tables.buySideChar) {
                trade.setSide("B");
                trade.setColor(fragment.getResources().getColor(R.color.red));
                // Value is price × totals × 100, so price 500 and totals 20 add 1,000,000 to the
                // buy total. Any side character other than Tables.buySideChar falls into the sell
                // branch.
                bvalue += price * totals * 100;
            } else {
                trade.setSide("S");
                trade.setColor(fragment.getResources().getColor(R.color.green));
                svalue += price * totals * 100;
            }

            fragment.adapter.addItem(count, trade);
            count++;
        }
        fragment.txtBuy.setText(fragment.integerFormat.format(bvalue));
        fragment.txtSell.setText(fragment.integerFormat.format(svalue));
        // Net is buy minus sell and can be negative.
        fragment.txtNet.setText(fragment.integerFormat.format(bvalue - svalue));

        fragment.adapter.notifyDataSetChanged();

        fragment.hideProgress();
    }
}
