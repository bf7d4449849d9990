/*
 * Writes the exchange time into fragment.txtTime. Its colour depends on the fragment's active
 * flag, which is read when run() executes rather than when the task is built.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;

class CompleteBookTimeUpdater implements Runnable {

    final FragmentCompleteBook fragment;
    private final String idxTime;

    CompleteBookTimeUpdater(FragmentCompleteBook fragment, String temp) {
        this.fragment = fragment;
        this.idxTime = temp;
    }

    public void run() {
        // A null time string shows as "IDX Time: null" through string concatenation.
        fragment.txtTime.setText("IDX Time: " + idxTime);
        if (fragment.active) {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
