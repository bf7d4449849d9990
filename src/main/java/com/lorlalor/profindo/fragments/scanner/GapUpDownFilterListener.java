package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.dialogs.callbacks.OrderListCallback;
import com.lorlalor.profindo.model.ToggleItem;
import java.util.List;

/**
 * Applies the column picker's result: all columns are reset, then each checked label turns its
 * column back on.
 */
class GapUpDownFilterListener implements OrderListCallback {
    final FragmentGapGoingUpDown fragment;

    GapUpDownFilterListener(FragmentGapGoingUpDown fbr) {
        this.fragment = fbr;
    }

    @Override
    public void onResult(List<ToggleItem> items) {
        // Keeps the picker state so it reopens as last chosen.
        this.fragment.columnOptions = items;
        this.fragment.quoteAdapter.resetColumns();
        for (int lcv = 0; lcv < items.size(); ++lcv) {
            ToggleItem ti = items.get(lcv);
            // Labels must match the picker text exactly, and unknown labels are ignored.
            if (ti.getLabel().equals("Last Price")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowLastPrice(true);
            }
            if (ti.getLabel().equals("Price Change")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowPriceChange(true);
            }
            if (ti.getLabel().equals("Percent Change")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowPercentChange(true);
            }
            if (ti.getLabel().equals("Previous Price")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowPrevPrice(true);
            }
            if (ti.getLabel().equals("Open")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowOpen(true);
            }
            if (ti.getLabel().equals("High")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowHigh(true);
            }
            if (ti.getLabel().equals("Low")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowLow(true);
            }
            if (ti.getLabel().equals("Volume")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowVolume(true);
            }
            if (ti.getLabel().equals("Value")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setShowValue(true);
            }
            // The label is matched as spelled "Frequence".
            if ((ti.getLabel().equals("Frequence"))
                    && (ti.isChecked())) {
                this.fragment.quoteAdapter.setShowFrequency(true);
            }
        }
        // Visibility is updated before notifying so the rebound rows use the new columns.
        this.fragment.updateColumnVisibility();
        this.fragment.quoteAdapter.notifyDataSetChanged();
    }
}
