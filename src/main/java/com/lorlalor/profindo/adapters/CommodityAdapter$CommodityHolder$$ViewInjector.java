package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

/**
 * Assigns the holder's three fields from the source through the finder, looking up txt_chgpercent,
 * txt_value and txt_code and casting each result to TextView.
 */
public class CommodityAdapter$CommodityHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final CommodityAdapter$CommodityHolder target, Object source) {
        target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_chgpercent);
        target.txtValue = (TextView) finder.findById(source, R.id.txt_value);
        target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
    }
}
