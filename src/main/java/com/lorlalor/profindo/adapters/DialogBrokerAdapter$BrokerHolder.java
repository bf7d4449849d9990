/*
 * Caches the code and name TextViews of one list_item_broker row, binding both by their annotated
 * ids when constructed.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class DialogBrokerAdapter$BrokerHolder {
    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_name)
    TextView txtName;

    public DialogBrokerAdapter$BrokerHolder(View v) {
        butterknife.ButterKnife.inject(this, v);
    }
}
