/*
 * Caches the views of one index row: code, value, change and change-percent TextViews plus an icon
 * ImageView, all bound by ButterKnife when the constructor runs on an inflated row.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class IndexAdapter$IndexHolder {
	@InjectView(R.id.txt_code)
	TextView txtCode;
	
	@InjectView(R.id.img_icon)
	ImageView imgIcon;
	
	@InjectView(R.id.txt_value)
	TextView txtValue;
	
	@InjectView(R.id.txt_chgpercent)
	TextView txtChgPercent;
	
	@InjectView(R.id.txt_chg)
	TextView txtChg;
	
	public IndexAdapter$IndexHolder(View layout) {
		butterknife.ButterKnife.inject(this, layout);
	}
}
