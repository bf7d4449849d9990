/*
 * Runnable that, when run, shows the given IDX time on the fragment's txtTime label, in green
 * while quote.connected is true and in red otherwise.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;

class PersonalQuoteIdxUpdater implements Runnable
{
    final FragmentPersonalQuote quote ;
    private final String idxTime ;

    PersonalQuoteIdxUpdater(FragmentPersonalQuote fragment, String idx) { quote = fragment ; idxTime = idx ; }
    public void run() {
        quote.txtTime.setText("IDX Time: " + idxTime) ;
        if (quote.connected) {
            quote.txtTime.setTextColor(quote.getResources().getColor(R.color.green)) ;
        }
        else {
            quote.txtTime.setTextColor(quote.getResources().getColor(R.color.red)) ;
        }
    }
}
