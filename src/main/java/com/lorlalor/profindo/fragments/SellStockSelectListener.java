/*
 * Handles the stock picked in a selection dialog for selling. The result is cast to Pair, and any
 * other type throws ClassCastException. The Pair's key goes into the stock code field, and the
 * fragment resubscribes.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class SellStockSelectListener implements ValueCallback {
    final FragmentSell fragment;

    SellStockSelectListener(FragmentSell fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object value) {
        Pair pair = (Pair) value;
        fragment.fieldStockCode.setText(pair.getKey());
        fragment.subscribeStock();
    }
}
