/*
 * Binds all seven TextViews of a LiveTradeHolder by finding each id inside the source view.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class LiveTradeAdapter$LiveTradeHolder$$ViewInjector {
	/**
	 * Each result is cast to TextView, so the row layout must use TextViews for these ids.
	 */
	public static void inject(Finder finder, LiveTradeAdapter$LiveTradeHolder target, Object source) {
		target.txtBuyer = (TextView)finder.findById(source, R.id.txt_buyer);
		target.txtPrice = (TextView)finder.findById(source, R.id.txt_price);
		target.txtVol = (TextView)finder.findById(source, R.id.txt_vol);
		target.txtTime = (TextView)finder.findById(source, R.id.txt_time);
		target.txtSeller = (TextView)finder.findById(source, R.id.txt_seller);
		target.txtCode = (TextView)finder.findById(source, R.id.txt_code);
		target.txtChg = (TextView)finder.findById(source, R.id.txt_chg);
	}
}
