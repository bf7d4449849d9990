/*
 * Binds the seven views FragmentBrokerActivity declares. Each id is looked up through the finder
 * in source, cast to the field's widget type and stored on target. The fragment's fields stay
 * unset until this runs, and a view of a different type under an id fails the cast.
 */
package com.lorlalor.profindo.fragments.summary;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentBrokerActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final FragmentBrokerActivity target, Object source) {
    target.txtBrokerName = (TextView) finder.findById(source, R.id.txt_broker_name);
    target.txtBuy = (TextView) finder.findById(source, R.id.txt_buy);
    target.txtTotal = (TextView) finder.findById(source, R.id.txt_total);
    target.txtSell = (TextView) finder.findById(source, R.id.txt_sell);
    target.mListView = (ListView) finder.findById(source, R.id.lv_brokerquote);
    target.btnSearch = (LinearLayout) finder.findById(source, R.id.btn_search);
    target.txtNett = (TextView) finder.findById(source, R.id.txt_nett);
  }
}
