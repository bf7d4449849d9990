/*
 * Runnable that parses an account reply and stores the available cash and trading limit on the buy
 * fragment. It then shows the limit as the maximum buy.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.market.PacketUtils;

class BuyMaxBuyUpdater implements Runnable {
final FragmentBuy fragment;
private final String data;

BuyMaxBuyUpdater(FragmentBuy fragment, String data) {
    this.fragment = fragment;
    this.data = data;
}

@Override
public void run() {
    String value = PacketUtils.extractQuoted(data, " _data=");
    String[] stocks = value.split("\\|");
    // Only the first "|" record is read; for "A:5000:20000|..." fields 1 and 2 give cash 5000 and
    // limit 20000.
    String[] parts = stocks[0].split(":");
    fragment.availableCash = Double.parseDouble(parts[1]);
    fragment.tradingLimit = Double.parseDouble(parts[2]);
    fragment.txtMaxBuy.setText(fragment.wholeFormat.format(fragment.tradingLimit));
}
}
