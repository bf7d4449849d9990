/*
 * Binds the golden/death cross fragment's views: inject looks up seventeen ids in the source
 * through the finder, casts each result to its widget type and assigns it to the matching field of
 * the target.
 */
package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentGoldenDeathCross$$ViewInjector {
  /**
   * The fragment reads these fields straight after its ButterKnife.inject call, so all must be set
   * here. A mismatched widget type under an id throws ClassCastException at its cast.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.lorlalor.profindo.fragments.scanner.FragmentGoldenDeathCross target, Object source) {
    target.txtLow = (TextView) finder.findById(source, R.id.txt_low);
    target.spinGoldenDeath = (Spinner) finder.findById(source, R.id.txt_golden_death);
    target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
    target.btnSetting = (Button) finder.findById(source, R.id.btn_setting);
    target.txtHigh = (TextView) finder.findById(source, R.id.txt_high);
    target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
    target.spinLongMa = (Spinner) finder.findById(source, R.id.txt_long_ma);
    target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
    target.txtVal = (TextView) finder.findById(source, R.id.txt_val);
    target.txtPrev = (TextView) finder.findById(source, R.id.txt_prev);
    // The three spinners use txt_ ids, so the layout must declare Spinner views under
    // txt_golden_death, txt_short_ma and txt_long_ma.
    target.spinShortMa = (Spinner) finder.findById(source, R.id.txt_short_ma);
    target.txtChg = (TextView) finder.findById(source, R.id.txt_chg);
    target.txtLast = (TextView) finder.findById(source, R.id.txt_last);
    target.mListView = (ListView) finder.findById(source, R.id.lv_all);
    target.txtOpen = (TextView) finder.findById(source, R.id.txt_open);
    target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_percentchg);
    target.btnRefresh = (Button) finder.findById(source, R.id.btn_refresh);
  }
}
