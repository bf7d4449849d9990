/*
 * Keeps the code, value and change-percent TextViews of one commodity row, bound once by id in the
 * constructor so reused rows skip the lookup.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class CommodityAdapter$CommodityHolder {
    @InjectView(R.id.txt_chgpercent)
    TextView txtChgPercent;
    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_value)
    TextView txtValue;

    public CommodityAdapter$CommodityHolder(View v) {
        butterknife.ButterKnife.inject(this, v);
    }
}
