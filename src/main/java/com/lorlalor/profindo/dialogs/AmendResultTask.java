/*
 * Runs on the amend dialog's Handler to finish an amend. It reads the reply's _status value
 * through PacketUtils.extractQuoted, shows the text MarketData gives for that code, then closes
 * the spinner and the amend dialog.
 */
package com.lorlalor.profindo.dialogs;

import android.widget.Toast;

import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class AmendResultTask implements Runnable {
    final AmendDialog dialog;
    private final String response;

    AmendResultTask(AmendDialog amendDialog, String s) {
        dialog = amendDialog;
        response = s;
    }

    @Override
    public void run() {
        int statusCode;
        try {
            statusCode = Integer.parseInt(PacketUtils.extractQuoted(response, " _status="));
        } catch (NumberFormatException e) {
            // A missing or non-numeric _status is reported as a failed order, and both dialogs
            // still close.
            statusCode = -1;
        }
        Toast.makeText(dialog.getContext(), MarketData.getInstance().getOrderMessage(statusCode), Toast.LENGTH_SHORT).show();
        // The spinner is closed first, then the dialog that opened it.
        dialog.dismissProgress();
        dialog.dismiss();
    }
}
