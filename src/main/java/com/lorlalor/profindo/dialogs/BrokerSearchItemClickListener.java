/*
 * Passes the tapped broker row, as Credentials, to the search dialog's listener when one is set,
 * then closes the dialog. A null row does neither.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.lorlalor.profindo.model.Credentials;

class BrokerSearchItemClickListener implements AdapterView.OnItemClickListener {

    final BrokerSearchDialog dialog;

    BrokerSearchItemClickListener(BrokerSearchDialog brokerPickerDialog) {
        dialog = brokerPickerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {

        // The item comes from the list's adapter, so the position refers to the currently filtered
        // entries.
        Credentials cred = (Credentials) dialog.brokerList.getItemAtPosition(position);
        if (cred != null) {

            if (dialog.listener != null)
                dialog.listener.onResult(cred);

            dialog.dismiss();
        }
    }

}
