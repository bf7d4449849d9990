/*
 * Dismiss callback for the stock detail dialog. It reaches the fragment through the click listener
 * that created it and unsubscribes the quote symbol that was subscribed on open.
 */
package com.lorlalor.profindo.fragments.trade;

import android.content.DialogInterface;

class PersonalQuoteDismissListener implements DialogInterface.OnDismissListener {
    final PersonalQuoteItemClickListener listener;

    PersonalQuoteDismissListener(PersonalQuoteItemClickListener owner) {
        super();
        this.listener = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.listener.quote.unsubscribeQuoteSymbol();
    }
}
