/*
 * Caches the single title TextView of a section header row, bound through ButterKnife in the
 * constructor.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class ForexAdapter$ForexTitleHolder {
	@InjectView(R.id.txt_title)
	TextView txtTitle;
	
	public ForexAdapter$ForexTitleHolder(View layout) {
		butterknife.ButterKnife.inject(this, layout);
	}
}
