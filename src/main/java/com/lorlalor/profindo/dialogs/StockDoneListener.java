/*
 * Hands the dialog's full stock list, not just the searched rows, with selected flags as toggled,
 * to the callback, then closes even without a callback.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;

/**
 * Listener konfirmasi pilihan saham pada `DialogStockSelection`.
 */
class StockDoneListener implements View.OnClickListener {
    final DialogStockSelection dialog;

    StockDoneListener(DialogStockSelection dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onResult(dialog.stocks);
        }
        dialog.dismiss();
    }
}
