/*
 * Holds the code and name TextViews of one stock row; its constructor fills both through
 * ButterKnife from the given row view.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class DialogStockAdapter$StockHolder {
	@InjectView(R.id.txt_code)
	TextView txtCode;
	
	@InjectView(R.id.txt_name)
	TextView txtName;
	
	public DialogStockAdapter$StockHolder(View layout) {
		butterknife.ButterKnife.inject(this, layout);
	}
}
