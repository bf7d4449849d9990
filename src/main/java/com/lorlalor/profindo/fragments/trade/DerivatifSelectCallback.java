/*
 * Takes the Pair chosen in the stock dialog and shows "key - value" in txtStockName. It switches
 * the fragment to the key with ".RF" appended, so key XXXX gives the symbol XXXX.RF while the
 * title stays "XXXX - Name".
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class DerivatifSelectCallback implements ValueCallback {

    final FragmentDerivatifBook fragment;

    DerivatifSelectCallback(FragmentDerivatifBook fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object param) {
        Pair pair = (Pair) param;
        String title = pair.getKey() + " - " + pair.getValue();
        fragment.txtStockName.setText(title);
        fragment.changeSymbol(pair.getKey() + ".RF");
    }
}
