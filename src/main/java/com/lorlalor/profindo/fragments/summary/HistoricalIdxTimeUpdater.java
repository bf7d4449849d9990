/*
 * Sets the historical price fragment's txtTime text to "IDX Time: " followed by the given time,
 * coloured green while the fragment is active and red when it is not.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;

class HistoricalIdxTimeUpdater implements Runnable {
    private final String time;
    final FragmentHistoricalPrice fragment;

    HistoricalIdxTimeUpdater(FragmentHistoricalPrice fragmentHistoricalPrice, String time) {
        this.fragment = fragmentHistoricalPrice;
        this.time = time;
    }

    @Override
    public void run() {
        // The time string is appended as received, e.g. "IDX Time: 15:49:59".
        this.fragment.txtTime.setText("IDX Time: " + this.time);
        if (this.fragment.active) {
            this.fragment.txtTime.setTextColor(this.fragment.getResources().getColor(R.color.green));
        } else {
            this.fragment.txtTime.setTextColor(this.fragment.getResources().getColor(R.color.red));
        }
    }
}
