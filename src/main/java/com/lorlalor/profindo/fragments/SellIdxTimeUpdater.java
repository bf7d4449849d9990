/*
 * Runnable that writes the received time text into the sell screen's time label, prefixed with
 * "IDX Time: ". The label is green or red depending on the fragment's connected flag, read when
 * run() executes.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.R;

class SellIdxTimeUpdater implements Runnable {
    final FragmentSell fragment;
    private final String data;

    SellIdxTimeUpdater(FragmentSell fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.txtTime.setText("IDX Time: " + data);
        if (fragment.connected) {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.green));
        } else {
            fragment.txtTime.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
