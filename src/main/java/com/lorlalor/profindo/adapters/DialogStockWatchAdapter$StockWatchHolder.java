/*
 * Keeps the code and name TextViews of one row, which the constructor binds through ButterKnife
 * from the given layout.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class DialogStockWatchAdapter$StockWatchHolder {
	@InjectView(R.id.txt_code)
	TextView txtCode;
	
	@InjectView(R.id.txt_name)
	TextView txtName;
	
	public DialogStockWatchAdapter$StockWatchHolder(View layout) {
		butterknife.ButterKnife.inject(this, layout);
	}
}
