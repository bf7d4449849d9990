/*
 * Handles the account picked in a selection dialog. The entry's key is written into the buy form's
 * account field, and then the fragment refreshes its account subscription.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.dialogs.callbacks.AccountCallback;
import com.lorlalor.profindo.model.KeyValue;

class BuyAccountSelectListener implements AccountCallback {
    final FragmentBuy fragment;

    BuyAccountSelectListener(FragmentBuy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(KeyValue value) {
        fragment.fieldAccountId.setText(value.getKey());
        fragment.subscribeAccount();
    }
}
