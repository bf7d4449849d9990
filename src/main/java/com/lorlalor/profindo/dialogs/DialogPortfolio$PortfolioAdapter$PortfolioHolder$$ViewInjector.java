/*
 * Fills a portfolio row holder's three view fields by id from the given source; Butter Knife finds
 * this class by appending "$$ViewInjector" to the holder's class name when the holder is injected.
 */
package com.lorlalor.profindo.dialogs;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class DialogPortfolio$PortfolioAdapter$PortfolioHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final DialogPortfolio$PortfolioAdapter$PortfolioHolder target, Object source) {
        target.llPortfolio = (LinearLayout) finder.findById(source, R.id.ll_portfolio);
        target.txtName = (TextView) finder.findById(source, R.id.txt_name);
        target.cbPortfolio = (CheckBox) finder.findById(source, R.id.cb_portfolio);
    }
}
