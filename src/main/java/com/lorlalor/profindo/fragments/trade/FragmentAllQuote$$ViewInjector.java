/*
 * Assigns each of FragmentAllQuote's injected views by looking up its resource id through the
 * ButterKnife Finder and casting the result to the field's type. ButterKnife.inject in the
 * fragment's onCreateView reaches this class, so the fields are usable only after that call.
 */
package com.lorlalor.profindo.fragments.trade;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentAllQuote$$ViewInjector {
  /**
   * source is the object the Finder searches, here the inflated layout; a view whose type differs
   * from its field's type makes the cast throw ClassCastException. The assignments are independent
   * of each other, so their order carries no meaning.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.lorlalor.profindo.fragments.trade.FragmentAllQuote target, Object source) {
    target.txtLast = (TextView) finder.findById(source, R.id.txt_last);
    target.txtFnet = (TextView) finder.findById(source, R.id.txt_fnet);
    target.btnSetting = (Button) finder.findById(source, R.id.btn_setting);
    target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_percentchg);
    target.txtFbuy = (TextView) finder.findById(source, R.id.txt_fbuy);
    target.txtVsell = (TextView) finder.findById(source, R.id.txt_vsell);
    target.txtLow = (TextView) finder.findById(source, R.id.txt_low);
    target.txtVnet = (TextView) finder.findById(source, R.id.txt_vnet);
    target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
    target.txtPrev = (TextView) finder.findById(source, R.id.txt_prev);
    target.txtHigh = (TextView) finder.findById(source, R.id.txt_high);
    target.txtVbuy = (TextView) finder.findById(source, R.id.txt_vbuy);
    target.txtOpen = (TextView) finder.findById(source, R.id.txt_open);
    target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
    target.mListView = (ListView) finder.findById(source, R.id.lv_all);
    target.txtChg = (TextView) finder.findById(source, R.id.txt_chg);
    target.txtFsell = (TextView) finder.findById(source, R.id.txt_fsell);
    target.txtVal = (TextView) finder.findById(source, R.id.txt_val);
  }
}
