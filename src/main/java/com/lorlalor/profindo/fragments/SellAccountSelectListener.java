/*
 * Handles the account picked in a selection dialog for the sell form. The entry's key goes into
 * the account field, and then the fragment requests that account's info.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.dialogs.callbacks.AccountCallback;
import com.lorlalor.profindo.model.KeyValue;

class SellAccountSelectListener implements AccountCallback {
    final FragmentSell fragment;

    SellAccountSelectListener(FragmentSell fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(KeyValue value) {
        fragment.fieldAccountId.setText(value.getKey());
        fragment.requestAccountInfo();
    }
}
