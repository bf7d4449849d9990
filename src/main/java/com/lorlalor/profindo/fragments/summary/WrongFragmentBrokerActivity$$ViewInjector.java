/*
 * Fills WrongFragmentBrokerActivity's fifteen view fields with the widgets that ButterKnife's
 * Finder finds by id in the given source, casting each to its field's type. A widget of another
 * type throws ClassCastException. The assignments do not depend on one another, so their order has
 * no effect.
 */
package com.lorlalor.profindo.fragments.summary;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.profindo.R;

public class WrongFragmentBrokerActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, WrongFragmentBrokerActivity target, Object source)
  {
    target.txtVol = ((TextView)finder.findById(source, R.id.txt_vol));
    target.txtChg = ((TextView)finder.findById(source, R.id.txt_chg));
    // btn_setting must be a Button, while btn_search is bound as a LinearLayout.
    target.btnSetting = ((Button)finder.findById(source, R.id.btn_setting));
    target.btnSearch = ((LinearLayout)finder.findById(source, R.id.btn_search));
    target.txtFreq = ((TextView)finder.findById(source, R.id.txt_freq));
    target.txtPrev = ((TextView)finder.findById(source, R.id.txt_prev));
    target.txtCode = ((TextView)finder.findById(source, R.id.txt_code));
    target.txtVal = ((TextView)finder.findById(source, R.id.txt_val));
    target.txtBrokerName = ((TextView)finder.findById(source, R.id.txt_broker_name));
    target.txtLast = ((TextView)finder.findById(source, R.id.txt_last));
    // The field name and the id differ here, as they do for mListView and lv_all.
    target.txtChgPercent = ((TextView)finder.findById(source, R.id.txt_percentchg));
    target.txtOpen = ((TextView)finder.findById(source, R.id.txt_open));
    target.txtHigh = ((TextView)finder.findById(source, R.id.txt_high));
    target.mListView = ((ListView)finder.findById(source, R.id.lv_all));
    target.txtLow = ((TextView)finder.findById(source, R.id.txt_low));
  }
}
