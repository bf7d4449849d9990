/*
 * Receives the stock chosen in StockDialog as a Pair, shows it as 'key - value' in the stock name
 * label and loads that key's summary.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class StockSelectedCallback implements ValueCallback {
    final StockSearchClickListener listener;

    StockSelectedCallback(StockSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object value) {
        // Any value that is not a Pair throws ClassCastException here.
        Pair pair = (Pair) value;
        String label = pair.getKey()
                + " - "
                + pair.getValue();
        listener.fragment.txtStockName.setText(label);
        listener.fragment.loadSummary(pair.getKey());
    }
}
