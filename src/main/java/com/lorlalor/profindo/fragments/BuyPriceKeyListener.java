/*
 * Refreshes the buy fragment's cost display on each key event and returns false so the field still
 * handles the key.
 */
package com.lorlalor.profindo.fragments;

import android.view.KeyEvent;
import android.view.View;

class BuyPriceKeyListener implements View.OnKeyListener {
	final FragmentBuy buyFragment;

	BuyPriceKeyListener(FragmentBuy fragment) {
		this.buyFragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		buyFragment.updateCostDisplay();
		return false;
	}
}
