/*
 * Binds each view field of the price above/below scanner to the view found under its resource id
 * in the inflated layout. ButterKnife.inject in onCreateView reaches this method, so the fields
 * are set before any listener or adapter is attached to them. Each cast assumes the layout holds a
 * view of that type under that id.
 */
package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentPriceAboveBelow$$ViewInjector {
  /**
   * Every view field used in onCreateView, txtLow included, is assigned here from the view.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final FragmentPriceAboveBelow target, Object source) {
    target.txtPrev = (TextView) finder.findById(source, R.id.txt_prev);
    target.btnSetting = (Button) finder.findById(source, R.id.btn_setting);
    target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_percentchg);
    target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
    target.txtVal = (TextView) finder.findById(source, R.id.txt_val);
    // This spinner sits under an id with a txt_ prefix; refresh reads its selected position to
    // choose above or below.
    target.spinPriceAboveBelow = (Spinner) finder.findById(source, R.id.txt_price_above_below);
    target.txtHigh = (TextView) finder.findById(source, R.id.txt_high);
    target.txtLow = (TextView) finder.findById(source, R.id.txt_low);
    target.txtChg = (TextView) finder.findById(source, R.id.txt_chg);
    target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
    target.txtLast = (TextView) finder.findById(source, R.id.txt_last);
    target.mListView = (ListView) finder.findById(source, R.id.lv_all);
    target.btnRefresh = (Button) finder.findById(source, R.id.btn_refresh);
    target.spinTerm = (Spinner) finder.findById(source, R.id.txt_term);
    target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
    target.txtOpen = (TextView) finder.findById(source, R.id.txt_open);
  }
}
