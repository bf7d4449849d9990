package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Holds the six text views of one complete book row.
 */
class CompleteBookAdapter$CompleteBookHolder {
    @InjectView
    TextView txtBfreq;
    @InjectView
    TextView txtBprice;
    @InjectView
    TextView txtBvol;
    @InjectView
    TextView txtSfreq;
    @InjectView
    TextView txtSprice;
    @InjectView
    TextView txtSvol;

    public CompleteBookAdapter$CompleteBookHolder(View v) {
        // Fills all six fields from v. Until this runs they are null.
        butterknife.a.a(this, v);
    }
}
