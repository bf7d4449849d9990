package com.lorlalor.profindo.fragments;

import android.content.DialogInterface;

import com.lorlalor.profindo.market.TradingConnection;

/**
 * Holds the order values captured when the dialog was built, so edits made while the dialog is
 * open are not sent.
 */
class BuyConfirmListener implements DialogInterface.OnClickListener {
    final FragmentBuy fragment;

    private final String accountId;
    private final String stockCode;
    private final String price;
    private final String volume;
    private final int orderType;
    private final int duration;

    BuyConfirmListener(FragmentBuy fragment, String accountId, String stockCode,
                              String price, String volume, int orderType, int duration) {
        this.fragment = fragment;
        this.accountId = accountId;
        this.stockCode = stockCode;
        this.price = price;
        this.volume = volume;
        this.orderType = orderType;
        this.duration = duration;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress indicator stays until a status reply runs hideProgress.
        fragment.showProgress();
        TradingConnection.getInstance().buyOrder(
                fragment, accountId, stockCode, price, volume, orderType, duration);
    }
}
