/*
 * Binds the thirteen widgets of a portfolio row holder, twelve TextViews and one LinearLayout, by
 * looking up each id in the given view through ButterKnife's Finder. ButterKnife.inject, called
 * from the holder's constructor, finds this class by the holder's class name plus $$ViewInjector.
 * Renaming either class therefore breaks the binding, and these ids must match the holder's
 * @InjectView annotations.
 */
package com.lorlalor.profindo.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class PortfolioAdapter$PortfolioHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final PortfolioAdapter$PortfolioHolder target, Object view) {
        target.txtChg = (TextView) finder.findById(view, R.id.txt_chg);
        target.txtVshares = (TextView) finder.findById(view, R.id.txt_vshares);
        target.txtLow = (TextView) finder.findById(view, R.id.txt_low);
        target.llContent = (LinearLayout) finder.findById(view, R.id.ll_content);
        target.txtChgPercent = (TextView) finder.findById(view, R.id.txt_chgpercent);
        target.txtVlot = (TextView) finder.findById(view, R.id.txt_vlot);
        target.txtLast = (TextView) finder.findById(view, R.id.txt_last);
        target.txtPrev = (TextView) finder.findById(view, R.id.txt_prev);
        target.txtSval = (TextView) finder.findById(view, R.id.txt_sval);
        target.txtCode = (TextView) finder.findById(view, R.id.txt_code);
        target.txtAvg = (TextView) finder.findById(view, R.id.txt_avg);
        target.txtGl = (TextView) finder.findById(view, R.id.txt_gl);
        target.txtHigh = (TextView) finder.findById(view, R.id.txt_high);
    }
}
