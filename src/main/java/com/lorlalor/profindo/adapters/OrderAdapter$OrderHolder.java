/*
 * Holds the eight views of one order row so a recycled row can be rebound without searching the
 * view tree again; the constructor fills the annotated fields from the row through ButterKnife.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class OrderAdapter$OrderHolder
{
    @InjectView(R.id.txt_time)
    TextView txtTime;
    @InjectView(R.id.txt_stock)
    TextView txtStock;
    @InjectView(R.id.txt_bs)
    TextView txtBs;
    @InjectView(R.id.txt_price)
    TextView txtPrice;
    @InjectView(R.id.txt_vol)
    TextView txtVol;
    @InjectView(R.id.txt_sts)
    TextView txtSts;
    @InjectView(R.id.btn_a)
    Button btnA;
    @InjectView(R.id.btn_w)
    Button btnW;

    /**
     * root must be the inflated row that carries every annotated id; OrderAdapter builds one
     * holder per newly inflated row and keeps it in that row's tag.
     */
    public OrderAdapter$OrderHolder(View root)
    {
        butterknife.ButterKnife.inject(this, root);
    }
}
