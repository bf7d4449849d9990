/*
 * Turns a tap on an account picker row into a result: the row's KeyValue goes to the picker's
 * listener, if one is set, and then the picker closes.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.lorlalor.profindo.model.KeyValue;

class AccountListItemClickListener implements AdapterView.OnItemClickListener {

    final AccountPickerDialog dialog;

    AccountListItemClickListener(AccountPickerDialog accountPickerDialog) {
        dialog = accountPickerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {

        KeyValue account = (KeyValue) dialog.accountList.getItemAtPosition(position);
        // A null item leaves the picker open and reports nothing.
        if (account != null) {

            if (dialog.listener != null)
                dialog.listener.onResult(account);

            dialog.dismiss();
        }
    }

}
