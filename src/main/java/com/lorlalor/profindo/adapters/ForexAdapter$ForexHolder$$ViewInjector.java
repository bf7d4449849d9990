/*
 * Binds a ForexHolder's name, date and value TextViews by looking each id up in the source view;
 * ForexAdapter.getView then writes into them.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class ForexAdapter$ForexHolder$$ViewInjector {
	public static void inject(Finder finder, ForexAdapter$ForexHolder target, Object source) {
		target.txtName = (TextView)finder.findById(source, R.id.txt_name);
		target.txtDate = (TextView)finder.findById(source, R.id.txt_date);
		target.txtValue = (TextView)finder.findById(source, R.id.txt_value);
	}
}
