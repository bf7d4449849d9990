/*
 * Caches one trade row's five TextViews so TradeAdapter can rebind a recycled row without lookups.
 * The fields are package-private so the injector can assign them.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import butterknife.InjectView;

class TradeAdapter$TradeHolder {
    @InjectView(R.id.txt_time)
    TextView txtTime;
    @InjectView(R.id.txt_stock)
    TextView txtStock;
    @InjectView(R.id.txt_price)
    TextView txtPrice;
    @InjectView(R.id.txt_qty)
    TextView txtQty;
    @InjectView(R.id.txt_bs)
    TextView txtBs;

    public TradeAdapter$TradeHolder(View view) {
        butterknife.ButterKnife.inject(this, view);
    }
}
