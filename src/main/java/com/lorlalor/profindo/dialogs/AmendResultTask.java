package com.lorlalor.profindo.dialogs;

import android.widget.Toast;

import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Runs through the handler to show an amend reply's status message and close both dialogs.
 */
class AmendResultTask implements Runnable {
    final AmendDialog dialog;
    private final String response;

    AmendResultTask(AmendDialog amendDialog, String s) {
        dialog = amendDialog;
        response = s;
    }

    @Override
    public void run() {
        // A missing or non-numeric _status throws, so the progress and dialog stay up.
        int statusCode = Integer.parseInt(PacketUtils.extractQuoted(response, " _status="));
        Toast.makeText(dialog.getContext(), MarketData.getInstance().getOrderMessage(statusCode), Toast.LENGTH_SHORT).show();
        dialog.dismissProgress();
        dialog.dismiss();
    }
}
