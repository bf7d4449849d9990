/*
 * Runnable that parses an account reply into the sell fragment's available cash, its trading limit
 * and its per-stock maximum sell table.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.market.PacketUtils;

class SellDataUpdater implements Runnable {
    final FragmentSell fragment;
    private final String data;

    SellDataUpdater(FragmentSell fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        String value = PacketUtils.extractQuoted(data, " _data=");
        String[] stocks = value.split("\\|");
        String[] parts = stocks[0].split(":");
        fragment.availableCash = Double.parseDouble(parts[1]);
        fragment.tradingLimit = Double.parseDouble(parts[2]);
        // The table is cleared first, so a stock absent from this reply loses its old limit.
        fragment.maxSellByCode.clear();

        // Holdings start at record 2. Field 1 is the code, and field 6 divided by 100 and
        // truncated is the limit, so 1250 gives 12.
        for (int i = 2; i < stocks.length; ++i) {
            parts = stocks[i].split(":");
            String code = parts[1];
            double amount = Double.parseDouble(parts[6]);
            amount = (amount / 100);
            fragment.maxSellByCode.put(code, (long) amount);
        }
    }
}
