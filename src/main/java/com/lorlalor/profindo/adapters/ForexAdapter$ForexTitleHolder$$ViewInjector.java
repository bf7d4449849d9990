package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class ForexAdapter$ForexTitleHolder$$ViewInjector {
	/**
	 * The id must match the title holder's field.
	 */
	public static void inject(Finder finder, ForexAdapter$ForexTitleHolder target, Object source) {
		target.txtTitle = (TextView)finder.findById(source, R.id.txt_title);
	}
}
