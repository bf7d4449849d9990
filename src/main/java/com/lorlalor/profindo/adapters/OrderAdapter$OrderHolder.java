package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Caches the row's child views so getView does not look them up on each bind.
 */
class OrderAdapter$OrderHolder
{
    @InjectView TextView txtTime;
    @InjectView TextView txtStock;
    @InjectView TextView txtBs;
    @InjectView TextView txtPrice;
    @InjectView TextView txtVol;
    @InjectView TextView txtSts;
    @InjectView Button btnA;
    @InjectView Button btnW;

    /**
     * Fields are filled here at construction, so root must be the inflated row.
     */
    public OrderAdapter$OrderHolder(View root)
    {
        butterknife.a.a(this, root);
    }
}
