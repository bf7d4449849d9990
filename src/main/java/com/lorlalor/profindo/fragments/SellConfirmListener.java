package com.lorlalor.profindo.fragments;

import android.content.DialogInterface;

import com.lorlalor.profindo.market.TradingConnection;

/**
 * Holds the order values captured when the dialog was built; later edits are not sent.
 */
class SellConfirmListener implements DialogInterface.OnClickListener {
    final FragmentSell fragment;

    private final String accountId;
    private final String stockCode;
    private final String price;
    private final String volume;
    private final int orderType;
    private final int duration;

    SellConfirmListener(FragmentSell fragment, String accountId, String stockCode,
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
        // The progress indicator is cleared by the status reply.
        fragment.showProgress();
        TradingConnection.getInstance().sellOrder(
                fragment, accountId, stockCode, price, volume, orderType, duration);
    }
}
