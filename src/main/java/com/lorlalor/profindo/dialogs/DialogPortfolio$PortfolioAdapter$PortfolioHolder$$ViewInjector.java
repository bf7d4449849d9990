package com.lorlalor.profindo.dialogs;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class DialogPortfolio$PortfolioAdapter$PortfolioHolder$$ViewInjector {
    /**
     * Binds the three row views by id; a missing id in the inflated layout fails here.
     */
    public static void inject(butterknife.c finder, final DialogPortfolio$PortfolioAdapter$PortfolioHolder target, Object source) {
        target.llPortfolio = (LinearLayout) finder.a(source, R.id.ll_portfolio);
        target.txtName = (TextView) finder.a(source, R.id.txt_name);
        target.cbPortfolio = (CheckBox) finder.a(source, R.id.cb_portfolio);
    }
}
