/*
 * Caches the two TextViews of an account row. The constructor binds them from the given view by
 * their annotated ids through ButterKnife.inject.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class AccountAdapter$AccountHolder {
    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_name)
    TextView txtName;

    public AccountAdapter$AccountHolder(View v) {
        butterknife.ButterKnife.inject(this, v);
    }
}
