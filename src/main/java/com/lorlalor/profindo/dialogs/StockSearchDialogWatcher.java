/*
 * Narrows the stock search list as text is typed by matching the text against each item's code,
 * ignoring case. The adapter is emptied and refilled on every change.
 */
package com.lorlalor.profindo.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlalor.profindo.model.StockItem;

import java.util.ArrayList;
import java.util.List;

class StockSearchDialogWatcher implements TextWatcher {
    final StockSearchDialog dialog;

    StockSearchDialogWatcher(StockSearchDialog stockSearchDialog) {
        dialog = stockSearchDialog;
    }

    @Override
    public void afterTextChanged(Editable charSequence) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence constraint, int start, int before, int count) {
        dialog.adapter.clear();

        // Only codes are compared, never names, so "bc" keeps the code "ABCD" but a match in the
        // name alone is not enough. An empty box brings back every stock.
        if(constraint.length() != 0) {
            List<StockItem> filteredItems = new ArrayList<StockItem>();
            for (int i = 0; i < dialog.buildStockList().size(); i++) {
                if (dialog.buildStockList().get(i).getCode().toLowerCase().contains(constraint.toString().toLowerCase())) {
                    filteredItems.add(dialog.buildStockList().get(i));
                }
            }
            dialog.adapter.addItems(filteredItems);
        }else{
            dialog.adapter.addItems(dialog.buildStockList());
        }
    }
}
