/*
 * Caches the title TextView of an index section header, filled through ButterKnife by the
 * constructor.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class IndexAdapter$IndexTitleHolder {
	@InjectView(R.id.txt_title)
	TextView txtTitle;
	
	public IndexAdapter$IndexTitleHolder(View layout) {
		butterknife.ButterKnife.inject(this, layout);
	}
}
