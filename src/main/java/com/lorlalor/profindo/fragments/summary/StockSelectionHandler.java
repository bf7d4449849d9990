/*
 * Takes the stock chosen in the dialog, shows it as "key - value" in the fragment's txtStockName
 * and loads that stock's history by its key.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class StockSelectionHandler implements ValueCallback {
    final PriceDialogClickListener listener;

    StockSelectionHandler(PriceDialogClickListener priceDialogClickListener) {
        this.listener = priceDialogClickListener;
    }

    @Override
    public void onResult(Object value) {
        // The result must be a Pair. For example, key "AAAA" and value "Alpha" display "AAAA -
        // Alpha", and loadHistory receives "AAAA".
        Pair pair = (Pair) value;
        this.listener.fragment.txtStockName.setText(pair.getKey() + " - " + pair.getValue());
        this.listener.fragment.loadHistory(pair.getKey());
    }
}
