package com.lorlalor.profindo.fragments;

import android.widget.Toast;

import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Runnable that reports an order status reply; it must run on the UI thread.
 */
class BuyStatusToast implements Runnable {
    final FragmentBuy fragment;
    private final String data;

    BuyStatusToast(FragmentBuy fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        int s;
        try {
            s = Integer.parseInt(PacketUtils.extractQuoted(data, " _status="));
        } catch (NumberFormatException e) {
            // A missing or non-numeric status is reported as a failed order, and the progress
            // indicator is still hidden.
            s = -1;
        }
        Toast.makeText(fragment.getActivity(), MarketData.getInstance().getOrderMessage(s), Toast.LENGTH_SHORT).show();
        fragment.hideProgress();
    }
}
