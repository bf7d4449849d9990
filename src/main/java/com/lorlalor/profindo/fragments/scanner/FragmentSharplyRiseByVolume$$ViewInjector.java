/*
 * Binds each view field of the sharply-rise-by-volume scanner to the view under its resource id in
 * the inflated layout. It is reached through ButterKnife.inject in onCreateView before any
 * listener is set. Each cast assumes the layout's view under that id has the matching type.
 */
package com.lorlalor.profindo.fragments.scanner;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentSharplyRiseByVolume$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final FragmentSharplyRiseByVolume target, Object source) {
    target.txtLow = (TextView) finder.findById(source, R.id.txt_low);
    target.txtVal = (TextView) finder.findById(source, R.id.txt_val);
    target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
    target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_percentchg);
    target.txtLast = (TextView) finder.findById(source, R.id.txt_last);
    target.btnSetting = (Button) finder.findById(source, R.id.btn_setting);
    target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
    // This is the only spinner on this screen; refresh parses its selected item as the volume
    // percent.
    target.spinVolume = (Spinner) finder.findById(source, R.id.txt_volume_percent);
    target.txtChg = (TextView) finder.findById(source, R.id.txt_chg);
    target.txtPrev = (TextView) finder.findById(source, R.id.txt_prev);
    target.btnRefresh = (Button) finder.findById(source, R.id.btn_refresh);
    target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
    target.txtHigh = (TextView) finder.findById(source, R.id.txt_high);
    target.txtOpen = (TextView) finder.findById(source, R.id.txt_open);
    target.mListView = (ListView) finder.findById(source, R.id.lv_all);
  }
}
