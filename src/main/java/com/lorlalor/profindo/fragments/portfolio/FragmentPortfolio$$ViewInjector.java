package com.lorlalor.profindo.fragments.portfolio;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

/**
 * Binds each annotated field to its view by id; every id must exist in the inflated layout.
 */
public class FragmentPortfolio$$ViewInjector
{
  /**
   * Field order here has no effect; each assignment stands alone. A field left out stays null and
   * fails at its first use in the fragment.
   */
  public static void inject(butterknife.c finder, FragmentPortfolio fragment, Object source)
  {
    fragment.txtRatio = ((TextView)finder.a(source, R.id.txt_ratio));
    fragment.txtEquity = ((TextView)finder.a(source, R.id.txt_equity));
    fragment.txtNettDone = ((TextView)finder.a(source, R.id.txt_nettDone));
    fragment.btnRefresh = ((Button)finder.a(source, R.id.btn_refresh));
    fragment.txtCashT3 = ((TextView)finder.a(source, R.id.txt_cashT3));
    fragment.txtVshares = ((TextView)finder.a(source, R.id.txt_vshares));
    fragment.txtStockValue = ((TextView)finder.a(source, R.id.txt_stockValue));
    fragment.txtChg = ((TextView)finder.a(source, R.id.txt_chg));
    fragment.txtTradingLimit = ((TextView)finder.a(source, R.id.txt_tradingLimit));
    fragment.txtPrev = ((TextView)finder.a(source, R.id.txt_prev));
    fragment.txtHigh = ((TextView)finder.a(source, R.id.txt_high));
    fragment.txtAccount = ((TextView)finder.a(source, R.id.txt_account));
    fragment.txtAvg = ((TextView)finder.a(source, R.id.txt_avg));
    fragment.txtSval = ((TextView)finder.a(source, R.id.txt_sval));
    fragment.txtLow = ((TextView)finder.a(source, R.id.txt_low));
    fragment.txtName = ((TextView)finder.a(source, R.id.txt_name));
    fragment.txtVlot = ((TextView)finder.a(source, R.id.txt_vlot));
    fragment.txtGl = ((TextView)finder.a(source, R.id.txt_gl));
    fragment.txtLast = ((TextView)finder.a(source, R.id.txt_last));
    fragment.btnAccount = ((Button)finder.a(source, R.id.btn_account));
    // The list holding the portfolio rows, which takes the adapter in onCreateView.
    fragment.mListView = ((ListView)finder.a(source, R.id.lv_portfolio));
    fragment.btnSetting = ((Button)finder.a(source, R.id.btn_setting));
    fragment.txtChgPercent = ((TextView)finder.a(source, R.id.txt_chgpercent));
  }
}
