/*
 * Runnable that, when run, shows the given IDX time on the fragment's txtTime label, in green
 * while watch.connected is true and in red otherwise.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;

class StockWatchIdxUpdater implements Runnable
{
    final FragmentStockWatch watch ;
    private final String idxTime ;

    StockWatchIdxUpdater(FragmentStockWatch fragment, String idx) { watch = fragment ; idxTime = idx ; }
    public void run() {
        watch.txtTime.setText("IDX Time: " + idxTime) ;
        if (watch.connected) {
            watch.txtTime.setTextColor(watch.getResources().getColor(R.color.green)) ;
        }
        else {
            watch.txtTime.setTextColor(watch.getResources().getColor(R.color.red)) ;
        }
    }
}
