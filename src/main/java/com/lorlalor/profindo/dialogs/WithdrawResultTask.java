/*
 * Finishes a withdraw on the dialog's Handler thread. The reply's _status value, read with
 * PacketUtils.extractQuoted and parsed as an int, picks the message MarketData returns for a
 * toast. Then the spinner and the withdraw dialog close.
 */
package com.lorlalor.profindo.dialogs;

import android.widget.Toast;

import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class WithdrawResultTask implements Runnable {
    final WithdrawDialog dialog;
    private final String response;
    
    WithdrawResultTask(WithdrawDialog withdrawDialog, String s) {
        dialog = withdrawDialog;
        response = s;
    }

    @Override
    public void run() {
        int statusCode;
        try {
            statusCode = Integer.parseInt(PacketUtils.extractQuoted(response, " _status="));
        } catch (NumberFormatException e) {
            // A missing or non-numeric _status is reported as a failed order, and the dialogs
            // still close.
            statusCode = -1;
        }
        Toast.makeText(dialog.getContext(),
                MarketData.getInstance().getOrderMessage(statusCode), Toast.LENGTH_SHORT).show();
        // The spinner is closed first because it belongs to the dialog closed next.
        dialog.dismissProgress();
        dialog.dismiss();
    }
}
