/*
 * Runs once per order-list response. It clears the fragment's adapter, turns each pipe-separated
 * row of the " _data=" field into a StockDetail, and adds up buy and sell value. It then writes
 * those totals to the fragment's views, refreshes the list and hides the progress indicator.
 */
package com.lorlalor.profindo.fragments.orders;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.market.Tables;
import com.lorlalor.profindo.model.StockDetail;

/**
 * Parses an order list response, populates the adapter and updates the buy/sell/net totals.
 */
class OrdersLoader implements Runnable {
    final FragmentOrders fragment;

    private final String data;

    OrdersLoader(FragmentOrders fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        // Clearing first makes each response replace the list instead of appending to it, and
        // count restarts at 0 as the insert position.
        fragment.adapter.clear();
        String[] rows = PacketUtils.extractQuoted(data, " _data=").split("\\|");
        int count = 0;
        double bvalue = 0;
        double svalue = 0;
        for (int i = 0; i < rows.length; i++) {
            // Rows under three characters, such as the empty string a leading pipe leaves, are
            // skipped before any column is indexed.
            if (rows[i].length() < 3) {
                continue;
            }
            String[] cols = rows[i].split("#");
            double lot = Double.parseDouble(cols[6]);
            double volume = Double.parseDouble(cols[16]);

            StockDetail st = new StockDetail();
            st.setRemark(cols[11]);
            st.setCode(cols[1]);
            st.setName(cols[5]);
            st.setBoard(fragment.integerFormat.format(lot));
            st.setIndustry(fragment.integerFormat.format(volume));
            // Each row carries the account shown on the header button when this runs.
            st.setNote(fragment.btnAccount.getText().toString());
            st.setOpenPrice(lot);
            st.setClosePrice(volume);

            // Only the first character of column 9 counts: 'S', '0' and '1' make an order active,
            // and any other character makes it inactive.
            char status = cols[9].charAt(0);
            st.setMarket(MarketData.getInstance().getStatusLabel(status));

            if (status == 'S' || status == '0' || status == '1') {
                st.setActive(true);
            } else {
                st.setActive(false);
            }

            st.setFrequency(MarketData.getInstance().getStatusColor(fragment.getResources(), status));
            // A column 4 starting with Tables.buySideChar counts as a buy, and anything else as a
            // sell. Value is lot × volume × 100, so lot 1500 and volume 10 add 1,500,000.
            if (cols[4].charAt(0) == Tables.buySideChar) {
                bvalue += lot * volume * 100;
                st.setSector("B");
                st.setVolume(fragment.getResources().getColor(R.color.red));
            } else {
                svalue += lot * volume * 100;
                st.setSector("S");
                st.setVolume(fragment.getResources().getColor(R.color.green));
            }
            fragment.adapter.addOrder(count, st);
            count++;
        }
        fragment.txtBuy.setText(fragment.integerFormat.format(bvalue));
        fragment.txtSell.setText(fragment.integerFormat.format(svalue));
        // Net is buy minus sell, so it goes negative when sells outweigh buys.
        fragment.txtNet.setText(fragment.integerFormat.format(bvalue - svalue));

        fragment.adapter.notifyDataSetChanged();

        fragment.hideProgress();
    }
}
