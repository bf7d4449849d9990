package com.lorlalor.profindo.dialogs;

import android.view.View;

/**
 * Listener konfirmasi pilihan saham pada `DialogStock1`.
 */
class StockDoneListener implements View.OnClickListener {
    final DialogStock1 dialog;

    StockDoneListener(DialogStock1 dialog) {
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
