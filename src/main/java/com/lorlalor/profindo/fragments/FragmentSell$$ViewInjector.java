/*
 * Looks up each sell-form view by id in the given source and assigns it, cast to its widget type,
 * to the matching package-visible field of FragmentSell.
 */
package com.lorlalor.profindo.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentSell$$ViewInjector {
  /**
   * Must run on a view inflated from a layout holding every one of these ids. Field names do not
   * always follow the ids: fieldPrice comes from txt_price, fieldVolume from txt_volume and
   * mListView from lv_orderbook. A view whose real type differs from its cast throws
   * ClassCastException.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, com.lorlalor.profindo.fragments.FragmentSell target, Object source) {
    target.txtStockValue = (TextView) finder.findById(source, R.id.txt_stock_value);
    target.btnClear = (Button) finder.findById(source, R.id.btn_clear);
    target.txtTransFee = (TextView) finder.findById(source, R.id.txt_trans_fee);
    target.btnAllLot = (Button) finder.findById(source, R.id.btn_all_lot);
    target.btnExecute = (Button) finder.findById(source, R.id.btn_execute);
    target.radioCash = (RadioButton) finder.findById(source, R.id.radio_cash);
    target.txtMaxSell = (TextView) finder.findById(source, R.id.txt_max_sell);
    target.radioRegular = (RadioButton) finder.findById(source, R.id.radio_regular);
    target.radioDay = (RadioButton) finder.findById(source, R.id.radio_day);
    target.fieldPrice = (EditText) finder.findById(source, R.id.txt_price);
    target.fieldAccountId = (EditText) finder.findById(source, R.id.field_account_id);
    target.fieldStockCode = (EditText) finder.findById(source, R.id.field_stock_code);
    target.txtReceivable = (TextView) finder.findById(source, R.id.txt_receivable);
    target.mListView = (ListView) finder.findById(source, R.id.lv_orderbook);
    target.fieldVolume = (EditText) finder.findById(source, R.id.txt_volume);
    target.radioSession = (RadioButton) finder.findById(source, R.id.radio_session);
  }
}
