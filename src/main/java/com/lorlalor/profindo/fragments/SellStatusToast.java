package com.lorlalor.profindo.fragments;

import android.widget.Toast;

import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Runnable that reports an order status reply; it touches views and shows a toast, so it has to
 * run on the UI thread.
 */
class SellStatusToast implements Runnable {
    final FragmentSell fragment;
    private final String data;

    SellStatusToast(FragmentSell fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        // A missing or non-numeric status field throws here, before hideProgress, so the progress
        // indicator stays visible.
        int s = Integer.parseInt(PacketUtils.extractQuoted(data, " _status="));
        Toast.makeText(fragment.getActivity(), MarketData.getInstance().getOrderMessage(s), Toast.LENGTH_SHORT).show();
        fragment.hideProgress();
    }
}
