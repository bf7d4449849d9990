/*
 * Refreshes the sell summary on every key event in the price field. It returns false, so the key
 * still reaches the field.
 */
package com.lorlalor.profindo.fragments;

import android.view.KeyEvent;
import android.view.View;

class SellPriceKeyListener implements View.OnKeyListener {
final FragmentSell fragment;

SellPriceKeyListener(FragmentSell fragment) {
    this.fragment = fragment;
}

@Override
public boolean onKey(View v, int keyCode, KeyEvent event) {
    fragment.updateSummary();
    return false;
}
}
