package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Caches a row's two text views so getView skips repeated lookups.
 */
class AccountAdapter$AccountHolder {
    @InjectView
    TextView txtCode;
    @InjectView
    TextView txtName;

    public AccountAdapter$AccountHolder(View v) {
        // Fills the annotated fields from v. They stay null until this runs.
        butterknife.a.a(this, v);
    }
}
