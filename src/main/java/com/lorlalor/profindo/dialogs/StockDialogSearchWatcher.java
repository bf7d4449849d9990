package com.lorlalor.profindo.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlalor.profindo.adapters.DialogStockAdapter;

/**
 * Filters the stock picker's list by code prefix as the user types, for StockDialog and DialogStock.
 */
class StockDialogSearchWatcher implements TextWatcher {
    /**
     * The constructor sets exactly one of these two fields; the other stays null.
     */
    final StockDialog stockDialog;
    final DialogStock dialogStock;

    StockDialogSearchWatcher(StockDialog dialog) {
        stockDialog = dialog;
        dialogStock = null;
    }

    /**
     * A null dialog here makes onTextChanged throw, since dialogStock is then read without a
     * check.
     */
    StockDialogSearchWatcher(DialogStock dialog) {
        stockDialog = null;
        dialogStock = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter is created after the watcher is attached, so it may still be null here.
        DialogStockAdapter adapter = stockDialog != null ? stockDialog.adapter : dialogStock.stockAdapter;
        if (adapter != null) {
            // The filter narrows the shown list, so each search starts again from the full list.
            adapter.restoreItems();
            adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
