/*
 * Filters the broker search list as the user types. Each change clears the dialog's adapter and
 * refills it with the entries whose username contains the typed text, ignoring case.
 */
package com.lorlalor.profindo.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlalor.profindo.model.Credentials;

import java.util.ArrayList;
import java.util.List;

class BrokerSearchWatcher implements TextWatcher {
    final BrokerSearchDialog dialog;

    BrokerSearchWatcher(BrokerSearchDialog brokerPickerDialog) {
        dialog = brokerPickerDialog;
    }

    @Override
    public void afterTextChanged(Editable charSequence) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence constraint, int start, int before, int count) {
        // Clearing first keeps earlier results from piling up under the new ones.
        dialog.adapter.clear();

        // Empty text, as after deleting the last letter, restores the whole list. Otherwise typing
        // "ab" keeps a username such as "XaBc" and drops any username without that pair of
        // letters.
        if(constraint.length() != 0) {
            List<Credentials> filteredItems = new ArrayList<Credentials>();
            for (int i = 0; i < dialog.buildBrokerList().size(); i++) {
                if(dialog.buildBrokerList().get(i).getUsername().toLowerCase().contains(constraint.toString().toLowerCase())){
                    filteredItems.add(dialog.buildBrokerList().get(i));
                }
            }
            dialog.adapter.addItems(filteredItems);
        }else{
            dialog.adapter.addItems(dialog.buildBrokerList());
        }
    }
}
