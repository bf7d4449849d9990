package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import butterknife.c;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class DialogStockWatchAdapter$StockWatchHolder$$ViewInjector {
	public static void inject(c finder, DialogStockWatchAdapter$StockWatchHolder target, Object source) {
		target.txtName = (TextView)finder.a(source, R.id.txt_name);
		target.txtCode = (TextView)finder.a(source, R.id.txt_code);
	}
}
