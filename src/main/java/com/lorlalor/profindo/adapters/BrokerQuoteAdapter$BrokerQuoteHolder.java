package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Caches the number, code and four value views of a broker quote row.
 */
class BrokerQuoteAdapter$BrokerQuoteHolder {
    @InjectView
    TextView txtBval;
    @InjectView
    TextView txtCode;
    @InjectView
    TextView txtNo;
    @InjectView
    TextView txtNval;
    @InjectView
    TextView txtSval;
    @InjectView
    TextView txtTval;

    public BrokerQuoteAdapter$BrokerQuoteHolder(View v) {
        // Fills the six annotated fields from v before getView uses them.
        butterknife.a.a(this, v);
    }
}
