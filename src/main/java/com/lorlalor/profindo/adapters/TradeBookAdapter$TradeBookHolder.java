/*
 * Keeps the price, volume and frequency TextViews of a list_item_complete_book_1 row, bound once
 * by id in the constructor so reused rows skip the lookup.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class TradeBookAdapter$TradeBookHolder {
    @InjectView(R.id.txt_freq)
    TextView txtFreq;
    @InjectView(R.id.txt_price)
    TextView txtPrice;
    @InjectView(R.id.txt_volume)
    TextView txtVolume;

    public TradeBookAdapter$TradeBookHolder(View v) {
        butterknife.ButterKnife.inject(this, v);
    }
}
