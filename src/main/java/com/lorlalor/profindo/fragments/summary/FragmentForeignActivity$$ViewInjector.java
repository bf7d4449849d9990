/*
 * Binds FragmentForeignActivity's six views. Each id is looked up through the finder in source,
 * cast to the field's widget type and stored on target; until this runs, those fields, including
 * btnRefresh, are unset.
 */
package com.lorlalor.profindo.fragments.summary;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentForeignActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final FragmentForeignActivity target, Object source) {
    target.txtTotal = (TextView) finder.findById(source, R.id.txt_total);
    target.btnRefresh = (Button) finder.findById(source, R.id.btn_refresh);
    target.mListView = (ListView) finder.findById(source, R.id.lv_brokerquote);
    target.txtNett = (TextView) finder.findById(source, R.id.txt_nett);
    target.txtSell = (TextView) finder.findById(source, R.id.txt_sell);
    target.txtBuy = (TextView) finder.findById(source, R.id.txt_buy);
  }
}
