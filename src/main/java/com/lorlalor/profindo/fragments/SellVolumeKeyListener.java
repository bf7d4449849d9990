/*
 * Refreshes the sell summary on every key event in the volume field. It returns false, so the key
 * still reaches the field.
 */
package com.lorlalor.profindo.fragments;

import android.view.KeyEvent;
import android.view.View;

class SellVolumeKeyListener implements View.OnKeyListener {
final FragmentSell fragment;

SellVolumeKeyListener(FragmentSell fragment) {
    this.fragment = fragment;
}

@Override
public boolean onKey(View v, int keyCode, KeyEvent event) {
    fragment.updateSummary();
    return false;
}
}
