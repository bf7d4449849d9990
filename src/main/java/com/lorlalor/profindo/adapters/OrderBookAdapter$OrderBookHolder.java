/*
 * Keeps the two text views of one order book row so a recycled row can be rebound without another
 * lookup; the constructor fills them from root through ButterKnife.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class OrderBookAdapter$OrderBookHolder
{
    @InjectView(R.id.txt_price)
    TextView txtPrice;
    @InjectView(R.id.txt_vol)
    TextView txtVol;

    public OrderBookAdapter$OrderBookHolder(View root)
    {
        butterknife.ButterKnife.inject(this, root);
    }
}
