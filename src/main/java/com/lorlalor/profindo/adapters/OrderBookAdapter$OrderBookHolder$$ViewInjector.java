/*
 * Fills an OrderBookAdapter$OrderBookHolder's two text views by looking up txt_price and txt_vol
 * in the row through ButterKnife's Finder and casting each to TextView.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

public class OrderBookAdapter$OrderBookHolder$$ViewInjector
{
    public static void inject(butterknife.ButterKnife.Finder finder, final OrderBookAdapter$OrderBookHolder target, Object source)
    {
        target.txtPrice = (TextView) finder.findById(source, R.id.txt_price);
        target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
    }

}
