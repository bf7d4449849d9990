/*
 * Caches the name, date and value TextViews of one rate row so ForexAdapter can refill a recycled
 * row without new lookups.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class ForexAdapter$ForexHolder {
	@InjectView(R.id.txt_name)
	TextView txtName;
	
	@InjectView(R.id.txt_date)
	TextView txtDate;
	
	@InjectView(R.id.txt_value)
	TextView txtValue;
	
	public ForexAdapter$ForexHolder(View layout) {
		butterknife.ButterKnife.inject(this, layout);
	}
}
