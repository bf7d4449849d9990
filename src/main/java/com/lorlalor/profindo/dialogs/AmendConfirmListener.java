/*
 * Handles the confirming tap on an amend by showing the amend dialog's spinner and then asking the
 * shared TradingConnection to amend the order with the remark, price and volume captured when the
 * confirmation was built.
 */
package com.lorlalor.profindo.dialogs;

import android.content.DialogInterface;

import com.lorlalor.profindo.market.TradingConnection;

class AmendConfirmListener implements DialogInterface.OnClickListener {
    final AmendDialog dialog;
    private final String payload;
    private final int price;
    private final int volume;

    AmendConfirmListener(AmendDialog amendDialog, String remark, int newPrice, int newVolume) {
        dialog = amendDialog;
        payload = remark;
        price = newPrice;
        volume = newVolume;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The spinner is shown before sending so that AmendResultTask finds one to close when the
        // reply comes in.
        dialog.showProgress();
        TradingConnection.getInstance().amendOrder(dialog, payload, price, volume);
    }
}
