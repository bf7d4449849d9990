package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;

/**
 * Writes the IDX time label on the UI thread, green while the connection is up and red otherwise.
 */
class IchimokuIdxTimeTask implements Runnable {
    private final String idxTime;
    final FragmentIchimoku fragment;

    IchimokuIdxTimeTask(FragmentIchimoku fragment, String idxTime) {
        this.fragment = fragment;
        this.idxTime = idxTime;
    }

    @Override
    public void run() {
        fragment.txtTime.setText("IDX Time: " + idxTime);
        if (fragment.connected) {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
