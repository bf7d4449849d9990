/*
 * Caches the code label, checkbox and clickable row of one stock list row, so the adapter can
 * rebind a recycled view without new lookups; the constructor fills the annotated fields from the
 * given view through Butter Knife.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import butterknife.InjectView;
import butterknife.ButterKnife;

class DialogStockSelection$StockAdapter$PersonalQuoteHolder {
    @InjectView(R.id.txt_code)
    TextView txtCode;

    @InjectView(R.id.cb_stock)
    CheckBox cbStock;

    @InjectView(R.id.ll_stock)
    LinearLayout llStock;

    final DialogStockSelection$StockAdapter adapter;

    public DialogStockSelection$StockAdapter$PersonalQuoteHolder(DialogStockSelection$StockAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
