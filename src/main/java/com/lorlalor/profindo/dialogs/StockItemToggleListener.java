/*
 * Flips one stock's selected flag when its row is tapped, redraws the list and updates the
 * dialog's count and "n selected" text.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;

import com.lorlalor.profindo.model.TradeSummary;

/**
 * Listener untuk item stock pada `DialogStockSelection`.
 */
class StockItemToggleListener implements View.OnClickListener {
    final DialogStockSelection$StockAdapter adapter;
    private final TradeSummary summary;
    private final int position;

    StockItemToggleListener(DialogStockSelection$StockAdapter adapter, TradeSummary summary, int position) {
        this.adapter = adapter;
        this.summary = summary;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Changes the shared TradeSummary, so the flag also holds in the dialog's full list and
        // survives a new search. Example: with 3 selected, tapping an unselected stock gives "4
        // selected".
        if (!summary.isSelected()) {
            summary.setSelected(true);
            // owner.adapter is the adapter that made this listener; setStock with the same object
            // only triggers a redraw.
            adapter.owner.adapter.setStock(position, summary);
            adapter.owner.selectedCount++;
            adapter.owner.infoText.setText(String.valueOf(adapter.owner.selectedCount) + " selected");
        } else {
            summary.setSelected(false);
            adapter.owner.adapter.setStock(position, summary);
            adapter.owner.selectedCount--;
            adapter.owner.infoText.setText(String.valueOf(adapter.owner.selectedCount) + " selected");
        }
    }
}
