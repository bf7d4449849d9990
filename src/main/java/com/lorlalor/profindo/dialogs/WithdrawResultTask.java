package com.lorlalor.profindo.dialogs;

import android.widget.Toast;

import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Runs on the handler thread to report a withdraw reply and close the dialogs.
 */
class WithdrawResultTask implements Runnable {
    final WithdrawDialog dialog;
    private final String response;
    
    WithdrawResultTask(WithdrawDialog withdrawDialog, String s) {
        dialog = withdrawDialog;
        response = s;
    }

    @Override
    public void run() {
        // Reads the quoted _status value as an int; a missing or non-numeric value throws here and
        // the toast and dismissals are skipped.
        int statusCode = Integer.parseInt(PacketUtils.extractQuoted(response, " _status="));
        Toast.makeText(dialog.getContext(),
                MarketData.getInstance().getOrderMessage(statusCode), Toast.LENGTH_SHORT).show();
        // Progress goes first, then the withdraw dialog itself.
        dialog.dismissProgress();
        dialog.dismiss();
    }
}
