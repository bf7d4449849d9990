/*
 * Holds the seven TextViews of one live trade row, bound from the given layout by ButterKnife in
 * the constructor. The field names follow the view ids, and LiveTradeAdapter decides what each one
 * shows.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class LiveTradeAdapter$LiveTradeHolder {
	@InjectView(R.id.txt_buyer)
	TextView txtBuyer;
	
	@InjectView(R.id.txt_price)
	TextView txtPrice;
	
	@InjectView(R.id.txt_vol)
	TextView txtVol;
	
	@InjectView(R.id.txt_time)
	TextView txtTime;
	
	@InjectView(R.id.txt_seller)
	TextView txtSeller;
	
	@InjectView(R.id.txt_code)
	TextView txtCode;
	
	@InjectView(R.id.txt_chg)
	TextView txtChg;

	
	public LiveTradeAdapter$LiveTradeHolder(View layout) {
		butterknife.ButterKnife.inject(this, layout);
	}
}
