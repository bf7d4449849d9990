/*
 * Binds FragmentPersonalQuote's header text views, its two buttons and its list view. Each one is
 * looked up by id in the given source through ButterKnife's Finder and cast to the widget type of
 * the field it fills. The fragment calls ButterKnife.inject with its freshly inflated layout, so
 * every field assigned here is set before onCreateView touches it.
 */
package com.lorlalor.profindo.fragments.trade;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentPersonalQuote$$ViewInjector
{
  /**
   * The source must already hold every id used below. A view of another type under one of these
   * ids fails the cast with ClassCastException.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentPersonalQuote target, Object source)
  {
    target.txtVbuy = ((TextView)finder.findById(source, R.id.txt_vbuy));
    target.txtFnet = ((TextView)finder.findById(source, R.id.txt_fnet));
    target.txtVal = ((TextView)finder.findById(source, R.id.txt_val));
    target.txtVnet = ((TextView)finder.findById(source, R.id.txt_vnet));
    target.txtFreq = ((TextView)finder.findById(source, R.id.txt_freq));
    target.txtLast = ((TextView)finder.findById(source, R.id.txt_last));
    target.btnSetting = ((Button)finder.findById(source, R.id.btn_setting));
    target.txtLow = ((TextView)finder.findById(source, R.id.txt_low));
    target.mListView = ((ListView)finder.findById(source, R.id.lv_personal));
    target.txtChg = ((TextView)finder.findById(source, R.id.txt_chg));
    target.txtPrev = ((TextView)finder.findById(source, R.id.txt_prev));
    target.btnStock = ((Button)finder.findById(source, R.id.btn_stock));
    target.txtFsell = ((TextView)finder.findById(source, R.id.txt_fsell));
    // The field txtChgPercent is bound to the id txt_percentchg. The field and id names differ
    // here, unlike the other lines.
    target.txtChgPercent = ((TextView)finder.findById(source, R.id.txt_percentchg));
    target.txtOpen = ((TextView)finder.findById(source, R.id.txt_open));
    target.txtVsell = ((TextView)finder.findById(source, R.id.txt_vsell));
    target.txtFbuy = ((TextView)finder.findById(source, R.id.txt_fbuy));
    target.txtVol = ((TextView)finder.findById(source, R.id.txt_vol));
    target.txtHigh = ((TextView)finder.findById(source, R.id.txt_high));
  }
}
