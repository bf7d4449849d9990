package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Holds the two text views of a broker row.
 */
class DialogBrokerAdapter$BrokerHolder {
    @InjectView
    TextView txtCode;
    @InjectView
    TextView txtName;

    public DialogBrokerAdapter$BrokerHolder(View v) {
        // Populates both fields from v during construction.
        butterknife.a.a(this, v);
    }
}
