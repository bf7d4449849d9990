/*
 * Fills FragmentStockSummary's view fields with the widgets that ButterKnife's Finder looks up by
 * id in the given source, casting each to its field's type; a widget of another type throws
 * ClassCastException.
 */
package com.lorlalor.profindo.fragments.summary;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.profindo.R;

public class FragmentStockSummary$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FragmentStockSummary target, Object source)
  {
    // The list field is bound to lv_brokerquote, an id whose name differs from the field's.
    target.mListView = ((ListView)finder.findById(source, R.id.lv_brokerquote));
    target.txtStockName = ((TextView)finder.findById(source, R.id.txt_stock_name));
    target.txtTotal = ((TextView)finder.findById(source, R.id.txt_total));
    target.txtBuy = ((TextView)finder.findById(source, R.id.txt_buy));
    target.btnSearch = ((LinearLayout)finder.findById(source, R.id.btn_search));
    target.txtSell = ((TextView)finder.findById(source, R.id.txt_sell));
    target.txtNett = ((TextView)finder.findById(source, R.id.txt_nett));
  }
}
