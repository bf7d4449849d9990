/*
 * Recomputes the buy cost display on every key event in the volume field. It returns false, so the
 * field still handles the key.
 */
package com.lorlalor.profindo.fragments;

import android.view.KeyEvent;
import android.view.View;

class BuyVolumeKeyListener implements View.OnKeyListener {
    final FragmentBuy fragment;

    BuyVolumeKeyListener(FragmentBuy fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        fragment.updateCostDisplay();
        return false;
    }
}
