package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;

class OpenHighLowTimeRunnable implements Runnable {
    final FragmentOpenHighLow fragment;
    private final String idxTime;

    OpenHighLowTimeRunnable(FragmentOpenHighLow fragment, String idxTime) {
        this.fragment = fragment;
        this.idxTime = idxTime;
    }

    @Override
    public void run() {
        // The text color shows whether the connection is up: green when up, red when down.
        fragment.txtTime.setText("IDX Time: " + idxTime);
        if (fragment.connected) {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
