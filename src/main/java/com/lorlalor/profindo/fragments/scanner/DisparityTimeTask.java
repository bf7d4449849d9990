/*
 * Writes the given time string to txtTime, colored green while the fragment's enabled flag is set
 * and red otherwise.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;

class DisparityTimeTask implements Runnable {
    final FragmentDisparity fragment;
    private final String data;

    DisparityTimeTask(FragmentDisparity fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        this.fragment.txtTime.setText("IDX Time: " + this.data);
        // The color is picked again on every call, so it follows the current value of enabled.
        if (this.fragment.enabled) {
            this.fragment.txtTime.setTextColor(this.fragment.getResources().getColor(R.color.green));
        } else {
            this.fragment.txtTime.setTextColor(this.fragment.getResources().getColor(R.color.red));
        }
    }
}
