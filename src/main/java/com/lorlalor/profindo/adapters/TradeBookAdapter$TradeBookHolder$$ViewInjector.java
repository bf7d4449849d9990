/*
 * Sets the holder's txtVolume, txtFreq and txtPrice from views found by id in the source through
 * the finder, each cast to TextView.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

public class TradeBookAdapter$TradeBookHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final TradeBookAdapter$TradeBookHolder target, Object source) {
        target.txtVolume = (TextView) finder.findById(source, R.id.txt_volume);
        target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
        target.txtPrice = (TextView) finder.findById(source, R.id.txt_price);
    }
}
