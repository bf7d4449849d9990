/*
 * Applies the column choices returned by an option-list dialog to the disparity table. It stores
 * the chosen list on the fragment and switches every adapter column off. It then turns back on
 * each column whose item is checked and whose label matches one of ten known labels. Finally it
 * has the fragment update its column visibility and refreshes the adapter.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;
import java.util.List;

class DisparityFilterListener
        implements OptionListCallback {
    final FragmentDisparity fragment;

    DisparityFilterListener(FragmentDisparity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List items) {
        // Keeps the same list object the dialog passed in.
        this.fragment.quoteOptions = items;
        // The reset must precede the loop, because the loop only turns columns on; without it, a
        // column unchecked now would stay visible.
        this.fragment.adapter.resetColumnVisibility();
        for (int lcv = 0; lcv < items.size(); lcv++) {
            ToggleItem ti = (ToggleItem) items.get(lcv);
            // Labels are compared with case-sensitive equals against these exact literals,
            // including "Frequence". An unmatched label or an unchecked item leaves its column
            // off.
            if (ti.getLabel().equals("Last Price")
                    && ti.isChecked()) {
                this.fragment.adapter.setLastVisible(true);
            }
            if (ti.getLabel().equals("Price Change")
                    && ti.isChecked()) {
                this.fragment.adapter.setChgVisible(true);
            }
            if (ti.getLabel().equals("Percent Change")
                    && ti.isChecked()) {
                this.fragment.adapter.setChgPercentVisible(true);
            }
            if (ti.getLabel().equals("Previous Price")
                    && ti.isChecked()) {
                this.fragment.adapter.setPrevVisible(true);
            }
            if (ti.getLabel().equals("Open")
                    && ti.isChecked()) {
                this.fragment.adapter.setOpenVisible(true);
            }
            if (ti.getLabel().equals("High")
                    && ti.isChecked()) {
                this.fragment.adapter.setHighVisible(true);
            }
            if (ti.getLabel().equals("Low")
                    && ti.isChecked()) {
                this.fragment.adapter.setLowVisible(true);
            }
            if (ti.getLabel().equals("Volume")
                    && ti.isChecked()) {
                this.fragment.adapter.setVolumeVisible(true);
            }
            if (ti.getLabel().equals("Value")
                    && ti.isChecked()) {
                this.fragment.adapter.setValueVisible(true);
            }
            if ((ti.getLabel().equals("Frequence"))
                    && (ti.isChecked())) {
                this.fragment.adapter.setFreqVisible(true);
            }
        }
        // Runs after all flags are set, so the final combination is applied in one pass.
        this.fragment.updateColumnVisibility();
        this.fragment.adapter.notifyDataSetChanged();
    }
}
