/*
 * Writes the received IDX time into the fragment's time label and colours it green when the
 * fragment's running flag is set, red when it is not. It touches a view, so it belongs on the main
 * thread.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;

class GoldenIdxTimeTask implements Runnable {
    private final String idxTime;
    final FragmentGoldenDeathCross fragment;

    GoldenIdxTimeTask(FragmentGoldenDeathCross fragment, String idxTime) {
        this.fragment = fragment;
        this.idxTime = idxTime;
    }

    @Override
    public void run() {
        fragment.txtTime.setText("IDX Time: " + idxTime);
        // The running flag is read at run time, so the colour reflects the state when the task
        // executes.
        if (fragment.running) {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
