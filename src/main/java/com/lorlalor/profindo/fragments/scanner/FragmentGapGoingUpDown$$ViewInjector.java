package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

/**
 * Binds each annotated view field of the fragment to the view found by its id in the given source.
 */
public class FragmentGapGoingUpDown$$ViewInjector {
  /**
   * Every field must be assigned before onCreateView uses it; a missing id in the layout makes the
   * lookup fail here.
   */
  public static void inject(butterknife.c finder, final com.lorlalor.profindo.fragments.scanner.FragmentGapGoingUpDown target, Object source) {
    target.txtChgPercent = (TextView) finder.a(source, R.id.txt_percentchg);
    target.btnSetting = (Button) finder.a(source, R.id.btn_setting);
    target.txtOpen = (TextView) finder.a(source, R.id.txt_open);
    target.txtVal = (TextView) finder.a(source, R.id.txt_val);
    target.btnRefresh = (Button) finder.a(source, R.id.btn_refresh);
    target.txtLow = (TextView) finder.a(source, R.id.txt_low);
    target.txtChg = (TextView) finder.a(source, R.id.txt_chg);
    target.txtCode = (TextView) finder.a(source, R.id.txt_code);
    target.txtPrev = (TextView) finder.a(source, R.id.txt_prev);
    target.txtFreq = (TextView) finder.a(source, R.id.txt_freq);
    target.txtLast = (TextView) finder.a(source, R.id.txt_last);
    target.mListView = (ListView) finder.a(source, R.id.lv_all);
    target.spinGapPercent = (Spinner) finder.a(source, R.id.txt_gap_percent);
    target.txtHigh = (TextView) finder.a(source, R.id.txt_high);
    target.spinGapUpDown = (Spinner) finder.a(source, R.id.txt_gap_up_down);
    target.txtVol = (TextView) finder.a(source, R.id.txt_vol);
  }
}
