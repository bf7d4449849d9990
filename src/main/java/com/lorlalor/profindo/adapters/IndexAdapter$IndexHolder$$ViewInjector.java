/*
 * Binds the five views of an IndexHolder, four TextViews and one ImageView, by looking up each id
 * in the source view.
 */
package com.lorlalor.profindo.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

// Looked up by name from the holder's class name
public class IndexAdapter$IndexHolder$$ViewInjector {
	/**
	 * The order of these lookups has no effect, since each only assigns its own field.
	 */
	public static void inject(Finder finder, IndexAdapter$IndexHolder target, Object source) {
		target.txtCode = (TextView)finder.findById(source, R.id.txt_code);
		target.imgIcon = (ImageView)finder.findById(source, R.id.img_icon);
		target.txtValue = (TextView)finder.findById(source, R.id.txt_value);
		target.txtChgPercent = (TextView)finder.findById(source, R.id.txt_chgpercent);
		target.txtChg = (TextView)finder.findById(source, R.id.txt_chg);
	}
}
