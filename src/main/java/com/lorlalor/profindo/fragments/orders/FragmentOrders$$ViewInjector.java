/*
 * Fills the six injected view fields of the orders fragment by id from the given source: the buy,
 * sell and net labels, the refresh and account buttons, and the order list.
 */
package com.lorlalor.profindo.fragments.orders;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentOrders$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentOrders target, Object source)
  {
    target.txtSell = ((TextView)finder.findById(source, R.id.txt_sell));
    target.btnRefresh = ((Button)finder.findById(source, R.id.btn_refresh));
    target.btnAccount = ((Button)finder.findById(source, R.id.btn_account));
    target.txtNet = ((TextView)finder.findById(source, R.id.txt_net));
    target.txtBuy = ((TextView)finder.findById(source, R.id.txt_buy));
    target.mListView = ((ListView)finder.findById(source, R.id.lv_order));
  }
}
