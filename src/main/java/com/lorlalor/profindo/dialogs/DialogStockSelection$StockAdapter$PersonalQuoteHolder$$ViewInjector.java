/*
 * Fills a stock row holder's code label, checkbox and row layout by id from the given source;
 * Butter Knife finds this class by the holder's class name plus "$$ViewInjector".
 */
package com.lorlalor.profindo.dialogs;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class DialogStockSelection$StockAdapter$PersonalQuoteHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final DialogStockSelection$StockAdapter$PersonalQuoteHolder target, Object source) {
        target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
        target.cbStock = (CheckBox) finder.findById(source, R.id.cb_stock);
        target.llStock = (LinearLayout) finder.findById(source, R.id.ll_stock);
    }
}
