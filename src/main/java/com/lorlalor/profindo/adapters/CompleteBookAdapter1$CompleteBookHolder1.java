package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Holds the three text views of a simple book row.
 */
class CompleteBookAdapter1$CompleteBookHolder1 {
    @InjectView
    TextView txtFreq;
    @InjectView
    TextView txtPrice;
    @InjectView
    TextView txtVolume;

    public CompleteBookAdapter1$CompleteBookHolder1(View v) {
        // Injects the three fields from v once per new row.
        butterknife.a.a(this, v);
    }
}
