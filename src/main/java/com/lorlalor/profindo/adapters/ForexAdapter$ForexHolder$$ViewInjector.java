package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import butterknife.c;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class ForexAdapter$ForexHolder$$ViewInjector {
	public static void inject(c finder, ForexAdapter$ForexHolder target, Object source) {
		target.txtName = (TextView)finder.a(source, R.id.txt_name);
		target.txtDate = (TextView)finder.a(source, R.id.txt_date);
		target.txtValue = (TextView)finder.a(source, R.id.txt_value);
	}
}
