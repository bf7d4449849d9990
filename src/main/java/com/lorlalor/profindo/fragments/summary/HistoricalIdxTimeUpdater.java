package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;

/**
 * Shows the exchange time in green when sortEnabled is true and red otherwise, so it reflects
 * sortEnabled rather than an active flag.
 */
class HistoricalIdxTimeUpdater implements Runnable {
    private final String time;
    final FragmentHistoricalPrice fragment;

    HistoricalIdxTimeUpdater(FragmentHistoricalPrice fragmentHistoricalPrice, String str) {
        this.fragment = fragmentHistoricalPrice;
        this.time = str;
    }

    @Override
    public void run() {
        this.fragment.txtTime.setText("IDX Time: " + this.time);
        if (this.fragment.sortEnabled) {
            this.fragment.txtTime.setTextColor(this.fragment.getResources().getColor(R.color.green));
        } else {
            this.fragment.txtTime.setTextColor(this.fragment.getResources().getColor(R.color.red));
        }
    }
}
