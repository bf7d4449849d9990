/*
 * Sends the tapped StockItem to the search dialog's StockInfoCallback, if one is set, and closes
 * the dialog. Tapping a row whose item is null changes nothing.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.lorlalor.profindo.model.StockItem;

class StockSearchItemClickListener implements AdapterView.OnItemClickListener {

    final StockSearchDialog dialog;

    StockSearchItemClickListener(StockSearchDialog stockSearchDialog) {

        dialog = stockSearchDialog;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l) {

        // The item is taken through the list, so after filtering the position refers to the
        // filtered entries.
        StockItem stockItem = (StockItem) dialog.stockList.getItemAtPosition(position);
        if (stockItem != null) {

            if (dialog.listener != null)
                dialog.listener.onResult(stockItem);

            dialog.dismiss();
        }
    }
}
