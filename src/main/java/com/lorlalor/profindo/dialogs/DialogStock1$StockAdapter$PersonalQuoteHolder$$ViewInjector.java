package com.lorlalor.profindo.dialogs;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class DialogStock1$StockAdapter$PersonalQuoteHolder$$ViewInjector {
    /**
     * Binds the three row views by id; a missing id in the inflated layout fails here.
     */
    public static void inject(butterknife.c finder, final DialogStock1$StockAdapter$PersonalQuoteHolder target, Object source) {
        target.txtCode = (TextView) finder.a(source, R.id.txt_code);
        target.cbStock = (CheckBox) finder.a(source, R.id.cb_stock);
        target.llStock = (LinearLayout) finder.a(source, R.id.ll_stock);
    }
}
