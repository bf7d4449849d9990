/*
 * Fills the five TextView fields of a stock watch cell holder by id through ButterKnife's Finder.
 * ButterKnife.inject finds this class by the holder's class name plus $$ViewInjector.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

public class StockWatchAdapter$StockWatchHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final StockWatchAdapter$StockWatchHolder target, Object view) {
        target.txtVal = (TextView) finder.findById(view, R.id.txt_val);
        target.txtChg = (TextView) finder.findById(view, R.id.txt_chg);
        target.txtCode = (TextView) finder.findById(view, R.id.txt_code);
        target.txtChgPercent = (TextView) finder.findById(view, R.id.txt_chgpercent);
        target.txtName = (TextView) finder.findById(view, R.id.txt_name);
    }
}
