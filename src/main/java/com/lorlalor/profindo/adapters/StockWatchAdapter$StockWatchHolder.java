/*
 * Keeps the five TextViews of one stock watch grid cell. Its constructor binds them through
 * ButterKnife, and the adapter stores it as the cell's tag for reuse.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import butterknife.InjectView;

class StockWatchAdapter$StockWatchHolder {
    @InjectView(R.id.txt_val)
    TextView txtVal;
    @InjectView(R.id.txt_chg)
    TextView txtChg;
    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_chgpercent)
    TextView txtChgPercent;
    @InjectView(R.id.txt_name)
    TextView txtName;

    public StockWatchAdapter$StockWatchHolder(View view) {
        butterknife.ButterKnife.inject(this, view);
    }
}
