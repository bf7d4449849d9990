/*
 * Puts the given time into the fragment's clock label after a fixed prefix, with a colour chosen
 * by the live flag.
 */
package com.lorlalor.profindo.fragments.orders;

import com.lorlalor.profindo.R;

/**
 * Updates the market-clock label.
 */
class TradesTimeUpdater implements Runnable {
    final FragmentTrades fragment;

    private final String time;

    TradesTimeUpdater(FragmentTrades fragment, String time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public void run() {
        fragment.txtTime.setText("IDX Time: " + time);
        // Green when fragment.live is true and red otherwise, using the flag's value at the time
        // this runs.
        if (fragment.live) {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
