/*
 * Holds the six TextViews of one list_item_broker_quote row so getView can refill a reused row
 * without searching the view tree. The constructor binds them by the ids in the annotations.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class BrokerQuoteAdapter$BrokerQuoteHolder {
    @InjectView(R.id.txt_bval)
    TextView txtBval;
    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_no)
    TextView txtNo;
    @InjectView(R.id.txt_nval)
    TextView txtNval;
    @InjectView(R.id.txt_sval)
    TextView txtSval;
    @InjectView(R.id.txt_tval)
    TextView txtTval;

    public BrokerQuoteAdapter$BrokerQuoteHolder(View v) {
        butterknife.ButterKnife.inject(this, v);
    }
}
