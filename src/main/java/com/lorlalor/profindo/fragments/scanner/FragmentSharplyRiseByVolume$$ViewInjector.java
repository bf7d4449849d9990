package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

/**
 * Binds each view field by id; these fields must be set before onCreateView sets their listeners.
 */
public class FragmentSharplyRiseByVolume$$ViewInjector {
  /**
   * Every TextView, button, spinner and list used in onCreateView is assigned here from the view.
   */
  public static void inject(butterknife.c finder, final FragmentSharplyRiseByVolume target, Object source) {
    target.txtLow = (TextView) finder.a(source, R.id.txt_low);
    target.txtVal = (TextView) finder.a(source, R.id.txt_val);
    target.txtFreq = (TextView) finder.a(source, R.id.txt_freq);
    target.txtChgPercent = (TextView) finder.a(source, R.id.txt_percentchg);
    target.txtLast = (TextView) finder.a(source, R.id.txt_last);
    target.btnSetting = (Button) finder.a(source, R.id.btn_setting);
    target.txtCode = (TextView) finder.a(source, R.id.txt_code);
    target.spinVolume = (Spinner) finder.a(source, R.id.txt_volume_percent);
    target.txtChg = (TextView) finder.a(source, R.id.txt_chg);
    target.txtPrev = (TextView) finder.a(source, R.id.txt_prev);
    target.btnRefresh = (Button) finder.a(source, R.id.btn_refresh);
    target.txtVol = (TextView) finder.a(source, R.id.txt_vol);
    target.txtHigh = (TextView) finder.a(source, R.id.txt_high);
    target.txtOpen = (TextView) finder.a(source, R.id.txt_open);
    target.mListView = (ListView) finder.a(source, R.id.lv_all);
  }
}
