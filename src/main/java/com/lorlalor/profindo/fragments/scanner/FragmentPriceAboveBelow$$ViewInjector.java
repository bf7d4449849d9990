package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

/**
 * Binds each view field by id; txtFreq, txtVal and the rest must be bound before onCreateView sets
 * their listeners.
 */
public class FragmentPriceAboveBelow$$ViewInjector {
  /**
   * No line assigns txtLow from the view here, so txtLow depends on being set elsewhere before
   * onCreateView uses it.
   */
  public static void inject(butterknife.c finder, final FragmentPriceAboveBelow target, Object source) {
    target.txtPrev = (TextView) finder.a(source, R.id.txt_prev);
    target.btnSetting = (Button) finder.a(source, R.id.btn_setting);
    target.txtChgPercent = (TextView) finder.a(source, R.id.txt_percentchg);
    target.txtFreq = (TextView) finder.a(source, R.id.txt_freq);
    target.txtVal = (TextView) finder.a(source, R.id.txt_val);
    target.spinPriceAboveBelow = (Spinner) finder.a(source, R.id.txt_price_above_below);
    target.txtHigh = (TextView) finder.a(source, R.id.txt_high);
    target.txtLow = (TextView) finder.a(source, R.id.txt_low);
    target.txtChg = (TextView) finder.a(source, R.id.txt_chg);
    target.txtCode = (TextView) finder.a(source, R.id.txt_code);
    target.txtLast = (TextView) finder.a(source, R.id.txt_last);
    target.mListView = (ListView) finder.a(source, R.id.lv_all);
    target.btnRefresh = (Button) finder.a(source, R.id.btn_refresh);
    target.spinTerm = (Spinner) finder.a(source, R.id.txt_term);
    target.txtVol = (TextView) finder.a(source, R.id.txt_vol);
    target.txtOpen = (TextView) finder.a(source, R.id.txt_open);
  }
}
