/*
 * Shows the IDX time in the foreign activity fragment's txtTime view, green while that fragment's
 * active flag is true and red when it is false.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;

class ForeignIdxTimeUpdater implements Runnable {
    private final String time;
    final FragmentForeignActivity activity;

    ForeignIdxTimeUpdater(FragmentForeignActivity fragmentForeignActivity, String time) {
        this.activity = fragmentForeignActivity;
        this.time = time;
    }

    @Override
    public void run() {
        // The text is the fixed prefix plus the received string unchanged, e.g. "IDX Time:
        // 10:00:00".
        this.activity.txtTime.setText("IDX Time: " + this.time);
        if (this.activity.active) {
            this.activity.txtTime.setTextColor(this.activity.getResources().getColor(R.color.green));
        } else {
            this.activity.txtTime.setTextColor(this.activity.getResources().getColor(R.color.red));
        }
    }
}
