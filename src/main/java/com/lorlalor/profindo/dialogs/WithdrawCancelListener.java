/*
 * Answers the negative button of the withdraw confirmation with a short toast only. No request is
 * sent and the withdraw dialog stays open.
 */
package com.lorlalor.profindo.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

class WithdrawCancelListener implements DialogInterface.OnClickListener {
    final WithdrawDialog dialog;

    WithdrawCancelListener(WithdrawDialog withdrawDialog) {
        dialog = withdrawDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(dialog.getContext(), "Order Canceled.", Toast.LENGTH_SHORT).show();
    }
}
