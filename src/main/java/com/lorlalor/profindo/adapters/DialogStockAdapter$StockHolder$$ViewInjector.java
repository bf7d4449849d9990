package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class DialogStockAdapter$StockHolder$$ViewInjector {
	public static void inject(Finder finder, DialogStockAdapter$StockHolder target, Object source) {
		target.txtCode = (TextView)finder.findById(source, R.id.txt_code);
		target.txtName = (TextView)finder.findById(source, R.id.txt_name);
	}
}
