/*
 * On a confirmed withdraw, shows the withdraw dialog's spinner and then asks the shared
 * TradingConnection to withdraw the order named by its remark, passing the dialog along.
 */
package com.lorlalor.profindo.dialogs;

import android.content.DialogInterface;

import com.lorlalor.profindo.market.TradingConnection;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
    final WithdrawDialog dialog;
    private final String payload;

    WithdrawConfirmListener(WithdrawDialog withdrawDialog, String remark) {
        dialog = withdrawDialog;
        payload = remark;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.showProgress();
        TradingConnection.getInstance().withdrawOrder(dialog, payload);
    }
}
