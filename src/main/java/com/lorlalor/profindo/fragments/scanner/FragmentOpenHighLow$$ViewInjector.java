/*
 * Copies each view found in the inflated layout into the matching package-visible field of a
 * FragmentOpenHighLow, so the fragment can use those fields after ButterKnife.inject(this, view)
 * runs in its onCreateView.
 */
package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentOpenHighLow$$ViewInjector {
    /**
     * Every lookup casts to the field's widget type, so an id bound to another widget class fails
     * with a ClassCastException.
     */
    public static void inject(butterknife.ButterKnife.Finder finder, final FragmentOpenHighLow target, Object source) {
        target.txtVal = (TextView) finder.findById(source, R.id.txt_val);
        // The spinner uses an id with a txt_ prefix; the fragment reads its selected position as
        // the high/low choice in refresh.
        target.spinHighLow = (Spinner) finder.findById(source, R.id.txt_high_low);
        target.txtLast = (TextView) finder.findById(source, R.id.txt_last);
        target.btnRefresh = (Button) finder.findById(source, R.id.btn_refresh);
        target.txtChg = (TextView) finder.findById(source, R.id.txt_chg);
        target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_percentchg);
        target.txtOpen = (TextView) finder.findById(source, R.id.txt_open);
        target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
        target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
        target.txtPrev = (TextView) finder.findById(source, R.id.txt_prev);
        target.txtHigh = (TextView) finder.findById(source, R.id.txt_high);
        target.btnSetting = (Button) finder.findById(source, R.id.btn_setting);
        target.txtLow = (TextView) finder.findById(source, R.id.txt_low);
        target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
        target.mListView = (ListView) finder.findById(source, R.id.lv_all);
    }
}
