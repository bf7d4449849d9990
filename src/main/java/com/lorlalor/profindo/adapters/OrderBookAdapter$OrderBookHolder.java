package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Holds the two text views of an order book row for reuse.
 */
class OrderBookAdapter$OrderBookHolder
{
    @InjectView TextView txtPrice;
    @InjectView TextView txtVol;

    public OrderBookAdapter$OrderBookHolder(View root)
    {
        butterknife.a.a(this, root);
    }
}
