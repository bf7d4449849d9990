/*
 * Caches the clickable row, name label and checkbox of one portfolio list row, so the adapter can
 * rebind a recycled view without new lookups; the constructor fills the annotated fields from the
 * given view through Butter Knife.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import butterknife.InjectView;
import butterknife.ButterKnife;

class DialogPortfolio$PortfolioAdapter$PortfolioHolder {
    @InjectView(R.id.ll_portfolio)
    LinearLayout llPortfolio;

    @InjectView(R.id.txt_name)
    TextView txtName;

    @InjectView(R.id.cb_portfolio)
    CheckBox cbPortfolio;

    final DialogPortfolio$PortfolioAdapter adapter;

    public DialogPortfolio$PortfolioAdapter$PortfolioHolder(DialogPortfolio$PortfolioAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
