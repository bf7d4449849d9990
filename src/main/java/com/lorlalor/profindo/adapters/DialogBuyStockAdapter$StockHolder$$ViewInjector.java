package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import butterknife.c;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class DialogBuyStockAdapter$StockHolder$$ViewInjector {
	public static void inject(c finder, DialogBuyStockAdapter$StockHolder target, Object source) {
		target.txtCode = (TextView)finder.a(source, R.id.txt_code);
	}
}
