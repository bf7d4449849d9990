package com.lorlalor.profindo.fragments.orders;

import com.lorlalor.profindo.dialogs.callbacks.AccountCallback;
import com.lorlalor.profindo.model.KeyValue;

/**
 * Handles the result of the account-picker dialog opened from the header button. Selecting an
 * account refreshes the trades list for the chosen account.
 */
class TradesAccountListener implements AccountCallback {
    final FragmentTrades fragment;

    TradesAccountListener(FragmentTrades fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(KeyValue account) {
        // The key becomes the button text, which later requests read as the selected account.
        fragment.btnAccount.setText(String.valueOf(account.getKey()));
        // The list is refreshed only after the button shows the new account.
        fragment.requestTradeList();
    }
}
