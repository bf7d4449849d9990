/*
 * Binds the widgets of an inflated buy screen to the matching FragmentBuy fields. Each field is
 * looked up by its own layout id through the given ButterKnife finder and cast to the field's
 * widget type. It has to run before FragmentBuy uses any of these fields, or they stay null.
 */
package com.lorlalor.profindo.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentBuy$$ViewInjector {
    /**
     * The binding follows each field's own id here, not the single id written on the grouped
     * annotations in FragmentBuy. A view whose type does not match its cast throws
     * ClassCastException.
     */
    public static void inject(butterknife.ButterKnife.Finder finder, final FragmentBuy target, Object source) {
        target.fieldPrice = (EditText) finder.findById(source, R.id.txt_price);
        target.fieldVolume = (EditText) finder.findById(source, R.id.txt_volume);
        target.radioDay = (RadioButton) finder.findById(source, R.id.radio_day);
        target.btnExecute = (Button) finder.findById(source, R.id.btn_execute);
        target.fieldAccountId = (EditText) finder.findById(source, R.id.field_account_id);
        target.txtStockValue = (TextView) finder.findById(source, R.id.txt_stock_value);
        target.btnAllCash = (Button) finder.findById(source, R.id.btn_all_cash);
        target.radioCash = (RadioButton) finder.findById(source, R.id.radio_cash);
        target.btnClear = (Button) finder.findById(source, R.id.btn_clear);
        target.txtTransFee = (TextView) finder.findById(source, R.id.txt_trans_fee);
        target.mListView = (ListView) finder.findById(source, R.id.lv_orderbook);
        target.fieldStockCode = (EditText) finder.findById(source, R.id.field_stock_code);
        target.txtPayable = (TextView) finder.findById(source, R.id.txt_payable);
        target.radioSession = (RadioButton) finder.findById(source, R.id.radio_session);
        target.radioRegular = (RadioButton) finder.findById(source, R.id.radio_regular);
        target.txtMaxBuy = (TextView) finder.findById(source, R.id.txt_max_buy);
    }
}
