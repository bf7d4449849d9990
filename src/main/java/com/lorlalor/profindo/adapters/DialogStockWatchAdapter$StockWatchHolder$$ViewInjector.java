/*
 * Fills a StockWatchHolder's name and code fields by finding each TextView by id inside the source
 * view.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class DialogStockWatchAdapter$StockWatchHolder$$ViewInjector {
	/**
	 * Each cast fails if the view found for that id is not a TextView.
	 */
	public static void inject(Finder finder, DialogStockWatchAdapter$StockWatchHolder target, Object source) {
		target.txtName = (TextView)finder.findById(source, R.id.txt_name);
		target.txtCode = (TextView)finder.findById(source, R.id.txt_code);
	}
}
