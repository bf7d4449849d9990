/*
 * Copies eight views out of an order row into an OrderAdapter$OrderHolder, looking each one up by
 * resource id through ButterKnife's Finder and casting it to TextView or Button.
 */
package com.lorlalor.profindo.adapters;

import android.widget.Button;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class OrderAdapter$OrderHolder$$ViewInjector
{
    /**
     * Each cast assumes the layout gives that id to a view of that exact type; a different widget
     * type at one of these ids throws ClassCastException.
     */
    public static void inject(butterknife.ButterKnife.Finder finder, final OrderAdapter$OrderHolder target, Object source)
    {
        target.txtBs = (TextView) finder.findById(source, R.id.txt_bs);
        target.txtTime = (TextView) finder.findById(source, R.id.txt_time);
        target.txtStock = (TextView) finder.findById(source, R.id.txt_stock);
        target.btnW = (Button) finder.findById(source, R.id.btn_w);
        target.txtVol = (TextView) finder.findById(source, R.id.txt_vol);
        target.txtPrice = (TextView) finder.findById(source, R.id.txt_price);
        target.btnA = (Button) finder.findById(source, R.id.btn_a);
        target.txtSts = (TextView) finder.findById(source, R.id.txt_sts);
    }

}
