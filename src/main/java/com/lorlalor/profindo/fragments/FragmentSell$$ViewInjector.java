package com.lorlalor.profindo.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentSell$$ViewInjector {
  public static void inject(butterknife.c finder, com.lorlalor.profindo.fragments.FragmentSell target, Object source) {
    // Each field is looked up by the id named in its @InjectView annotation in FragmentSell.
    target.txtStockValue = (TextView) finder.a(source, R.id.txt_stock_value);
    target.btnClear = (Button) finder.a(source, R.id.btn_clear);
    target.txtTransFee = (TextView) finder.a(source, R.id.txt_trans_fee);
    target.btnAllLot = (Button) finder.a(source, R.id.btn_all_lot);
    target.btnExecute = (Button) finder.a(source, R.id.btn_execute);
    target.radioCash = (RadioButton) finder.a(source, R.id.radio_cash);
    target.txtMaxSell = (TextView) finder.a(source, R.id.txt_max_sell);
    target.radioRegular = (RadioButton) finder.a(source, R.id.radio_regular);
    target.radioDay = (RadioButton) finder.a(source, R.id.radio_day);
    target.fieldPrice = (EditText) finder.a(source, R.id.txt_price);
    target.fieldAccountId = (EditText) finder.a(source, R.id.field_account_id);
    target.fieldStockCode = (EditText) finder.a(source, R.id.field_stock_code);
    target.txtReceivable = (TextView) finder.a(source, R.id.txt_receivable);
    target.mListView = (ListView) finder.a(source, R.id.lv_orderbook);
    target.fieldVolume = (EditText) finder.a(source, R.id.txt_volume);
    target.radioSession = (RadioButton) finder.a(source, R.id.radio_session);
  }
}
