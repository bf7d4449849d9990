/*
 * Applies the column selection returned by an option-list dialog to the fragment's adapter. The
 * list is kept in fragment.items and all column flags are reset. Each checked ToggleItem whose
 * label equals one of ten fixed names then sets its column visible. The fragment then refreshes
 * its column views and the adapter redraws. The reset must come first, or columns unchecked in the
 * dialog would stay visible.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.List;
import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;

class OpenHighLowFilterListener implements OptionListCallback {
    final FragmentOpenHighLow fragment;

    OpenHighLowFilterListener(FragmentOpenHighLow fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty list leaves every flag in its reset state; a repeated label only sets the same flag
     * to true again.
     */
    @Override
    public void onResult(List result) {
        // each row in the data source represents a different column on screen
        fragment.items = result;
        // reset the adapter's column flags
        fragment.adapter.resetColumnVisibility();
        // check what to display based on modified column option
        for (int i = 0; i < result.size(); i++) {
            // Each element must be a ToggleItem, or the cast throws.
            ToggleItem row = (ToggleItem) result.get(i);
            // Labels are compared exactly and case-sensitively. A label matching no name changes
            // nothing, and an unchecked row leaves its column as reset.
            if (row.getLabel().equals("Last Price")) {
                // if toggle is enabled the column is displayed by the adapter
                if (row.isChecked()) {
                    fragment.adapter.setLastVisible(true);
                }
            }

            if (row.getLabel().equals("Price Change")) {
                if (row.isChecked()) {
                    fragment.adapter.setChgVisible(true);
                }
            }

            if (row.getLabel().equals("Percent Change")) {
                if (row.isChecked()) {
                    fragment.adapter.setChgPercentVisible(true);
                }
            }

            if (row.getLabel().equals("Previous Price")) {
                if (row.isChecked()) {
                    fragment.adapter.setPrevVisible(true);
                }
            }

            if (row.getLabel().equals("Open")) {
                if (row.isChecked()) {
                    fragment.adapter.setOpenVisible(true);
                }
            }

            if (row.getLabel().equals("High")) {
                if (row.isChecked()) {
                    fragment.adapter.setHighVisible(true);
                }
            }

            if (row.getLabel().equals("Low")) {
                if (row.isChecked()) {
                    fragment.adapter.setLowVisible(true);
                }
            }

            if (row.getLabel().equals("Volume")) {
                if (row.isChecked()) {
                    fragment.adapter.setVolumeVisible(true);
                }
            }

            if (row.getLabel().equals("Value")) {
                if (row.isChecked()) {
                    fragment.adapter.setValueVisible(true);
                }
            }

            // Compared with the exact text "Frequence", so the dialog item must use that spelling
            // to show the frequency column.
            if (row.getLabel().equals("Frequence")) {
                if (row.isChecked()) {
                    fragment.adapter.setFreqVisible(true);
                }
            }
        }

        // update the interface to reflect changes
        fragment.updateVisibility();
        // refresh adapter data
        fragment.adapter.notifyDataSetChanged();
    }
}
