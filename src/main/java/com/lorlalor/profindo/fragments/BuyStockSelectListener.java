/*
 * Handles the stock picked in a selection dialog. The result is cast to Pair, and a result of any
 * other type throws ClassCastException. The Pair's key goes into the stock code field, and the
 * fragment resubscribes.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class BuyStockSelectListener implements ValueCallback {
    final FragmentBuy fragment;

    BuyStockSelectListener(FragmentBuy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object value) {
        Pair pair = (Pair) value;
        fragment.fieldStockCode.setText(pair.getKey());
        fragment.subscribeStock();
    }
}
