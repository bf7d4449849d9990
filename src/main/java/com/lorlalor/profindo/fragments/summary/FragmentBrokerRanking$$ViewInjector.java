/*
 * Binds FragmentBrokerRanking's five views by looking each id up through the finder in source and
 * casting it to the field's widget type. Until this runs, those fields stay unset.
 */
package com.lorlalor.profindo.fragments.summary;

import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentBrokerRanking$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final FragmentBrokerRanking target, Object source) {
    target.txtTotal = (TextView) finder.findById(source, R.id.txt_total);
    target.mListView = (ListView) finder.findById(source, R.id.lv_brokerquote);
    target.txtNett = (TextView) finder.findById(source, R.id.txt_nett);
    target.txtBuy = (TextView) finder.findById(source, R.id.txt_buy);
    target.txtSell = (TextView) finder.findById(source, R.id.txt_sell);
  }
}
