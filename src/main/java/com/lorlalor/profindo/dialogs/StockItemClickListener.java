/*
 * Sends the tapped row's Pair to the StockDialog's callback and closes the dialog.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.lorlalor.profindo.model.Pair;

/**
 * Listener untuk item di List view pada `StockDialog`.
 */
class StockItemClickListener implements AdapterView.OnItemClickListener {
    final StockDialog dialog;

    StockItemClickListener(StockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resolved through the ListView, so the position maps to the adapter's current contents.
        Pair item = (Pair) dialog.listView.getItemAtPosition(position);
        // A null item leaves the dialog open; with no callback set, a valid tap still closes it.
        if (item != null) {
            if (dialog.listener != null) {
                dialog.listener.onResult(item);
            }
            dialog.dismiss();
        }
    }
}
