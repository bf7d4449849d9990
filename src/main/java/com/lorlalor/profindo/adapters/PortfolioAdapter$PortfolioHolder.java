/*
 * Holds the widgets of one portfolio row so that getView can set them without looking each one up
 * on every bind. The constructor fills every annotated field through ButterKnife, which assigns
 * them in the matching $$ViewInjector class. The fields are package-private so that class can
 * reach them, and the adapter keeps the holder as the row's tag.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import butterknife.InjectView;

class PortfolioAdapter$PortfolioHolder {
    @InjectView(R.id.txt_chg)
    TextView txtChg;
    @InjectView(R.id.txt_vshares)
    TextView txtVshares;
    @InjectView(R.id.txt_low)
    TextView txtLow;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.txt_chgpercent)
    TextView txtChgPercent;
    @InjectView(R.id.txt_vlot)
    TextView txtVlot;
    @InjectView(R.id.txt_last)
    TextView txtLast;
    @InjectView(R.id.txt_prev)
    TextView txtPrev;
    @InjectView(R.id.txt_sval)
    TextView txtSval;
    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_avg)
    TextView txtAvg;
    @InjectView(R.id.txt_gl)
    TextView txtGl;
    @InjectView(R.id.txt_high)
    TextView txtHigh;

    public PortfolioAdapter$PortfolioHolder(View view) {
        butterknife.ButterKnife.inject(this, view);
    }
}
