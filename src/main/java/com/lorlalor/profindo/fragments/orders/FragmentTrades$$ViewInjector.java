/*
 * Fills the six injected view fields of the trades fragment by id from the given source: the
 * account and refresh buttons, the buy, sell and net labels, and the trade list.
 */
package com.lorlalor.profindo.fragments.orders;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentTrades$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentTrades target, Object source)
  {
    target.btnAccount = ((Button)finder.findById(source, R.id.btn_account));
    target.txtSell = ((TextView)finder.findById(source, R.id.txt_sell));
    target.txtNet = ((TextView)finder.findById(source, R.id.txt_net));
    target.txtBuy = ((TextView)finder.findById(source, R.id.txt_buy));
    target.btnRefresh = ((Button)finder.findById(source, R.id.btn_refresh));
    target.mListView = ((ListView)finder.findById(source, R.id.lv_trades));
  }
}
