package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;

/**
 * Writes the IDX time label on the UI thread. The colour follows autoRefresh here, where the other
 * fragments use running.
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
        if (fragment.autoRefresh) {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
