/*
 * Binds the gap scanner fragment's views: inject looks up sixteen ids in the given source through
 * the finder, casts each result to its widget type and stores it in the matching package-private
 * field of the target.
 */
package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentGapGoingUpDown$$ViewInjector {
  /**
   * The fragment uses these fields right after its ButterKnife.inject call, so every one must be
   * set here. A view of another widget type under one of these ids makes its cast throw
   * ClassCastException.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.lorlalor.profindo.fragments.scanner.FragmentGapGoingUpDown target, Object source) {
    target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_percentchg);
    target.btnSetting = (Button) finder.findById(source, R.id.btn_setting);
    target.txtOpen = (TextView) finder.findById(source, R.id.txt_open);
    target.txtVal = (TextView) finder.findById(source, R.id.txt_val);
    target.btnRefresh = (Button) finder.findById(source, R.id.btn_refresh);
    target.txtLow = (TextView) finder.findById(source, R.id.txt_low);
    target.txtChg = (TextView) finder.findById(source, R.id.txt_chg);
    target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
    target.txtPrev = (TextView) finder.findById(source, R.id.txt_prev);
    target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
    target.txtLast = (TextView) finder.findById(source, R.id.txt_last);
    target.mListView = (ListView) finder.findById(source, R.id.lv_all);
    // Both spinners live under txt_ ids even though the fields are Spinner, so the layout must
    // declare Spinner views at those ids.
    target.spinGapPercent = (Spinner) finder.findById(source, R.id.txt_gap_percent);
    target.txtHigh = (TextView) finder.findById(source, R.id.txt_high);
    target.spinGapUpDown = (Spinner) finder.findById(source, R.id.txt_gap_up_down);
    target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
  }
}
