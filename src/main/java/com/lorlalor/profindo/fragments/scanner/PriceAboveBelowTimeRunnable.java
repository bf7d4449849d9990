/*
 * Writes the given time string into the fragment's time label after the prefix "IDX Time: ", and
 * colors the label green when fragment.enabled is true and red otherwise.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;

class PriceAboveBelowTimeRunnable implements Runnable {
    final FragmentPriceAboveBelow fragment;
    private final String idxTime;

    PriceAboveBelowTimeRunnable(FragmentPriceAboveBelow fragment, String idxTime) {
        this.fragment = fragment;
        this.idxTime = idxTime;
    }

    @Override
    public void run() {
        fragment.txtTime.setText("IDX Time: " + idxTime);
        if (fragment.enabled) {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
