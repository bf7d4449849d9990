/*
 * Binds each annotated view field of FragmentPortfolio to the widget with the matching id in the
 * inflated layout, using ButterKnife's Finder. It runs when onCreateView calls ButterKnife.inject,
 * so none of these fields can be used before that call. Each cast assumes the widget type declared
 * in the layout.
 */
package com.lorlalor.profindo.fragments.portfolio;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentPortfolio$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentPortfolio fragment, Object source)
  {
    fragment.txtRatio = ((TextView)finder.findById(source, R.id.txt_ratio));
    fragment.txtEquity = ((TextView)finder.findById(source, R.id.txt_equity));
    fragment.txtNettDone = ((TextView)finder.findById(source, R.id.txt_nettDone));
    fragment.btnRefresh = ((Button)finder.findById(source, R.id.btn_refresh));
    fragment.txtCashT3 = ((TextView)finder.findById(source, R.id.txt_cashT3));
    fragment.txtVshares = ((TextView)finder.findById(source, R.id.txt_vshares));
    fragment.txtStockValue = ((TextView)finder.findById(source, R.id.txt_stockValue));
    fragment.txtChg = ((TextView)finder.findById(source, R.id.txt_chg));
    fragment.txtTradingLimit = ((TextView)finder.findById(source, R.id.txt_tradingLimit));
    fragment.txtPrev = ((TextView)finder.findById(source, R.id.txt_prev));
    fragment.txtHigh = ((TextView)finder.findById(source, R.id.txt_high));
    fragment.txtAccount = ((TextView)finder.findById(source, R.id.txt_account));
    fragment.txtAvg = ((TextView)finder.findById(source, R.id.txt_avg));
    fragment.txtSval = ((TextView)finder.findById(source, R.id.txt_sval));
    fragment.txtLow = ((TextView)finder.findById(source, R.id.txt_low));
    fragment.txtName = ((TextView)finder.findById(source, R.id.txt_name));
    fragment.txtVlot = ((TextView)finder.findById(source, R.id.txt_vlot));
    fragment.txtGl = ((TextView)finder.findById(source, R.id.txt_gl));
    fragment.txtLast = ((TextView)finder.findById(source, R.id.txt_last));
    fragment.btnAccount = ((Button)finder.findById(source, R.id.btn_account));
    fragment.mListView = ((ListView)finder.findById(source, R.id.lv_portfolio));
    fragment.btnSetting = ((Button)finder.findById(source, R.id.btn_setting));
    fragment.txtChgPercent = ((TextView)finder.findById(source, R.id.txt_chgpercent));
  }
}
