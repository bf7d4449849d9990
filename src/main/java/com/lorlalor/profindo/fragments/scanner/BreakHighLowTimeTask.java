/*
 * Shows the given time string on txtTime, green while the fragment's enabled flag is set and red
 * otherwise.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;

class BreakHighLowTimeTask implements Runnable {
    final FragmentBreakHighLow fragment;
    private final String data;

    BreakHighLowTimeTask(FragmentBreakHighLow fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        this.fragment.txtTime.setText("IDX Time: " + this.data);
        // The color is chosen again on every call, so a change in enabled shows at the next time
        // update.
        if (this.fragment.enabled) {
            this.fragment.txtTime.setTextColor(this.fragment.getResources().getColor(R.color.green));
        } else {
            this.fragment.txtTime.setTextColor(this.fragment.getResources().getColor(R.color.red));
        }
    }
}
