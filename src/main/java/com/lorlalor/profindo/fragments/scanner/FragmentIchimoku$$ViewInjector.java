/*
 * Copies each view found in the inflated layout into the matching package-visible field of a
 * FragmentIchimoku, so the fragment can use those fields once ButterKnife.inject(this, view) has
 * run in its onCreateView.
 */
package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentIchimoku$$ViewInjector {
    /**
     * Each lookup casts the found view to the field's type, so a layout whose id names a different
     * widget class fails here with a ClassCastException.
     */
    public static void inject(butterknife.ButterKnife.Finder finder, final FragmentIchimoku target, Object source) {
        target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
        target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_percentchg);
        target.txtVal = (TextView) finder.findById(source, R.id.txt_val);
        // Both spinners use ids with a txt_ prefix; the fragment reads their selected positions as
        // the two cloud filters in refresh.
        target.spinCloud = (Spinner) finder.findById(source, R.id.txt_cloud);
        target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
        target.btnSetting = (Button) finder.findById(source, R.id.btn_setting);
        target.spinPutCloud = (Spinner) finder.findById(source, R.id.txt_put);
        target.txtHigh = (TextView) finder.findById(source, R.id.txt_high);
        target.btnRefresh = (Button) finder.findById(source, R.id.btn_refresh);
        target.txtOpen = (TextView) finder.findById(source, R.id.txt_open);
        target.txtLow = (TextView) finder.findById(source, R.id.txt_low);
        target.txtChg = (TextView) finder.findById(source, R.id.txt_chg);
        target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
        target.txtLast = (TextView) finder.findById(source, R.id.txt_last);
        target.txtPrev = (TextView) finder.findById(source, R.id.txt_prev);
        target.mListView = (ListView) finder.findById(source, R.id.lv_all);
    }
}
