package com.lorlalor.profindo.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class PortfolioAdapter$PortfolioHolder$$ViewInjector {
    public static void inject(butterknife.c finder, final PortfolioAdapter$PortfolioHolder target, Object view) {
        target.txtChg = (TextView) finder.a(view, R.id.txt_chg);
        target.txtVshares = (TextView) finder.a(view, R.id.txt_vshares);
        target.txtLow = (TextView) finder.a(view, R.id.txt_low);
        target.llContent = (LinearLayout) finder.a(view, R.id.ll_content);
        target.txtChgPercent = (TextView) finder.a(view, R.id.txt_chgpercent);
        target.txtVlot = (TextView) finder.a(view, R.id.txt_vlot);
        target.txtLast = (TextView) finder.a(view, R.id.txt_last);
        target.txtPrev = (TextView) finder.a(view, R.id.txt_prev);
        target.txtSval = (TextView) finder.a(view, R.id.txt_sval);
        target.txtCode = (TextView) finder.a(view, R.id.txt_code);
        target.txtAvg = (TextView) finder.a(view, R.id.txt_avg);
        target.txtGl = (TextView) finder.a(view, R.id.txt_gl);
        target.txtHigh = (TextView) finder.a(view, R.id.txt_high);
    }
}
