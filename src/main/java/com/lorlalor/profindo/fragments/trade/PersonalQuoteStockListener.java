/*
 * Callback from the stock picker that stores the full list on the fragment and loads only the
 * selected TradeSummary items into the adapter, in list order. It then subscribes to them and
 * saves their codes.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.dialogs.callbacks.StockListCallback;
import com.lorlalor.profindo.model.TradeSummary;

import java.util.ArrayList;
import java.util.List;

class PersonalQuoteStockListener implements StockListCallback {
    final FragmentPersonalQuote quote;

    PersonalQuoteStockListener(FragmentPersonalQuote fragment) {
        super();
        this.quote = fragment;
    }

    @Override
    public void onResult(List stocks) {
        this.quote.stocks = stocks;
        List selected = new ArrayList();
        int index = 0;
        while (index < this.quote.stocks.size()) {
            if (((TradeSummary) this.quote.stocks.get(index)).isSelected()) {
                selected.add(this.quote.stocks.get(index));
            }
            ++index;
        }
        // Clearing first drops the deselected stocks, and an empty selection leaves the list
        // empty.
        this.quote.adapter.clear();
        this.quote.adapter.addQuotes(selected);
        this.quote.subscribeSelected();
        this.quote.saveStockCodes();
    }
}
