/*
 * Takes the Pair chosen in the stock dialog, shows "key - value" in txtStockName and switches the
 * fragment to the key. E.g. key XXXX and value Name give the title "XXXX - Name" and the symbol
 * XXXX.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class CompleteBookSelectCallback implements ValueCallback {

    final FragmentCompleteBook fragment;

    CompleteBookSelectCallback(FragmentCompleteBook fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object param) {
        Pair pair = (Pair) param;
        String title = pair.getKey() + " - " + pair.getValue();
        fragment.txtStockName.setText(title);
        fragment.changeSymbol(pair.getKey());
    }
}
