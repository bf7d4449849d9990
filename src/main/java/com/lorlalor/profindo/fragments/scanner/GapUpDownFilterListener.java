/*
 * Applies the column choices from an option-list dialog to the gap up/down table. The chosen list
 * is stored on the fragment as columnOptions and every adapter column is switched off. Each
 * checked item whose label equals one of ten known labels then switches its column back on.
 * Finally the fragment updates its column visibility and the adapter is refreshed.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;
import java.util.List;

class GapUpDownFilterListener implements OptionListCallback {
    final FragmentGapGoingUpDown fragment;

    GapUpDownFilterListener(FragmentGapGoingUpDown fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List items) {
        // Holds the same list object the dialog returned.
        this.fragment.columnOptions = items;
        // This reset has to run before the loop, which can only turn columns on; otherwise a
        // column unchecked now would stay shown.
        this.fragment.quoteAdapter.resetColumnVisibility();
        for (int lcv = 0; lcv < items.size(); ++lcv) {
            ToggleItem ti = (ToggleItem) items.get(lcv);
            // Matching uses case-sensitive equals on these exact literals, including "Frequence".
            // An item whose label matches none, or that is unchecked, leaves its column hidden.
            if (ti.getLabel().equals("Last Price")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setLastVisible(true);
            }
            if (ti.getLabel().equals("Price Change")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setChgVisible(true);
            }
            if (ti.getLabel().equals("Percent Change")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setChgPercentVisible(true);
            }
            if (ti.getLabel().equals("Previous Price")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setPrevVisible(true);
            }
            if (ti.getLabel().equals("Open")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setOpenVisible(true);
            }
            if (ti.getLabel().equals("High")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setHighVisible(true);
            }
            if (ti.getLabel().equals("Low")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setLowVisible(true);
            }
            if (ti.getLabel().equals("Volume")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setVolumeVisible(true);
            }
            if (ti.getLabel().equals("Value")
                    && ti.isChecked()) {
                this.fragment.quoteAdapter.setValueVisible(true);
            }
            if ((ti.getLabel().equals("Frequence"))
                    && (ti.isChecked())) {
                this.fragment.quoteAdapter.setFreqVisible(true);
            }
        }
        // Called after all flags are set, so the fragment sees the complete selection at once.
        this.fragment.updateColumnVisibility();
        this.fragment.quoteAdapter.notifyDataSetChanged();
    }
}
