/*
 * Refilters the stock selection list on every text change by a case-insensitive substring match on
 * stock codes.
 */
package com.lorlalor.profindo.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener untuk text input field pada `DialogStockSelection`.
 */
class StockSearchWatcher implements TextWatcher {
    final DialogStockSelection stockDialog;

    StockSearchWatcher(DialogStockSelection stockDialog) {
        this.stockDialog = stockDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptied first, so each change replaces the shown rows instead of adding to them.
        stockDialog.adapter.clear();
        if (s.length() != 0) {
            List list = new ArrayList();
            for (int i = 0; i < stockDialog.stocks.size(); i++) {
                // For example, "bc" keeps a stock coded "ABC", since both sides are lowercased;
                // matches are the same objects as in stocks, so selections persist.
                if (((TradeSummary) stockDialog.stocks.get(i)).getCode().toLowerCase().contains(s.toString().toLowerCase())) {
                    list.add(stockDialog.stocks.get(i));
                }
            }
            stockDialog.adapter.addStocks(list);
        } else {
            // An empty field brings back every stock in its original order.
            stockDialog.adapter.addStocks(stockDialog.stocks);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
