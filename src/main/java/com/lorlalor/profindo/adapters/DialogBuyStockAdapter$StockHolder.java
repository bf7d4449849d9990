/*
 * Caches the code TextView of one inflated row so the adapter can refill a recycled row without
 * searching the view tree again.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class DialogBuyStockAdapter$StockHolder {
	@InjectView(R.id.txt_code)
	TextView txtCode;
	
	public DialogBuyStockAdapter$StockHolder(View layout) {
		butterknife.ButterKnife.inject(this, layout);
	}
}
