/*
 * Dialog button handler that places a sell order from values captured when the confirmation dialog
 * was built. On click it shows the fragment's progress indicator and passes the order, with the
 * fragment, to the shared TradingConnection. SellStatusToast is where these files hide that
 * indicator again.
 */
package com.lorlalor.profindo.fragments;

import android.content.DialogInterface;

import com.lorlalor.profindo.market.TradingConnection;

class SellConfirmListener implements DialogInterface.OnClickListener {
    final FragmentSell fragment;

    /**
     * The order fields are fixed at construction, so edits made to the form while the dialog is
     * open don't change the order.
     */
    private final String accountId;
    private final String board;
    private final String expiry;
    private final String stockCode;
    private final int price;
    private final int volume;

    SellConfirmListener(FragmentSell fragment, String accountId, String board,
                               String expiry, String stockCode, int price, int volume) {
        this.fragment = fragment;
        this.accountId = accountId;
        this.board = board;
        this.expiry = expiry;
        this.stockCode = stockCode;
        this.price = price;
        this.volume = volume;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showProgress();
        TradingConnection.getInstance().sellOrder(
                fragment, accountId, board, expiry, stockCode, price, volume);
    }
}
