/*
 * Assigns the time, stock, price, quantity and side TextViews of a trade row holder by looking up
 * their ids in the view through ButterKnife's Finder.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

public class TradeAdapter$TradeHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final TradeAdapter$TradeHolder target, Object view) {
        target.txtTime = (TextView) finder.findById(view, R.id.txt_time);
        target.txtStock = (TextView) finder.findById(view, R.id.txt_stock);
        target.txtPrice = (TextView) finder.findById(view, R.id.txt_price);
        target.txtQty = (TextView) finder.findById(view, R.id.txt_qty);
        target.txtBs = (TextView) finder.findById(view, R.id.txt_bs);
    }
}
