package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Holds the three text views of a commodity row.
 */
class CommodityAdapter$CommodityHolder {
    @InjectView
    TextView txtChgPercent;
    @InjectView
    TextView txtCode;
    @InjectView
    TextView txtValue;

    public CommodityAdapter$CommodityHolder(View v) {
        // Injects the fields from v once per inflated row.
        butterknife.a.a(this, v);
    }
}
