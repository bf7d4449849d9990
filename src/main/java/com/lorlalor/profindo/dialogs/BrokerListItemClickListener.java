package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.lorlalor.profindo.model.KeyValue;

/**
 * Passes the tapped key/value entry to the picker's callback and closes the picker.
 */
class BrokerListItemClickListener implements AdapterView.OnItemClickListener {

    final AccountPickerDialog dialog;

    BrokerListItemClickListener(AccountPickerDialog brokerPickerDialog) {
        dialog = brokerPickerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {

        KeyValue KeyValue = (KeyValue) dialog.accountList.getItemAtPosition(position);
        // Null items leave the picker open and invoke no callback.
        if (KeyValue != null) {

            if (dialog.listener != null)
                dialog.listener.onResult(KeyValue);

            dialog.dismiss();
        }
    }

}
