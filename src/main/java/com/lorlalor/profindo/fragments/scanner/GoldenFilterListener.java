/*
 * Applies the column choices returned by an option-list dialog to the fragment's quote list. The
 * list is stored on the fragment and every column flag on quoteAdapter is reset. Then each checked
 * ToggleItem whose label equals one of ten fixed names switches its column back on. Finally the
 * fragment updates its column views and the adapter redraws, so the reset must come before the
 * loop or earlier choices would stay visible.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.List;
import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;

class GoldenFilterListener implements OptionListCallback {
    final FragmentGoldenDeathCross fragment;

    GoldenFilterListener(FragmentGoldenDeathCross fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty list still resets and refreshes, leaving no flag set back to true; a label repeated
     * in the list only sets the same flag to true again.
     */
    @Override
    public void onResult(List result) {
        // each row in the data source represents a different column on screen
        fragment.columnOptions = result;
        // reset the adapter's column flags
        fragment.quoteAdapter.resetColumnVisibility();
        // check what to display based on modified column option
        for (int i = 0; i < result.size(); i++) {
            // Each element must be a ToggleItem, or the cast throws.
            ToggleItem row = (ToggleItem) result.get(i);
            // Labels are compared exactly and case-sensitively. A label matching none of the names
            // changes nothing, and an unchecked row leaves its column in the reset state.
            if (row.getLabel().equals("Last Price")) {
                // if toggle is enabled the column is displayed by the adapter
                if (row.isChecked()) {
                    fragment.quoteAdapter.setLastVisible(true);
                }
            }

            if (row.getLabel().equals("Price Change")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setChgVisible(true);
                }
            }

            if (row.getLabel().equals("Percent Change")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setChgPercentVisible(true);
                }
            }

            if (row.getLabel().equals("Previous Price")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setPrevVisible(true);
                }
            }

            if (row.getLabel().equals("Open")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setOpenVisible(true);
                }
            }

            if (row.getLabel().equals("High")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setHighVisible(true);
                }
            }

            if (row.getLabel().equals("Low")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setLowVisible(true);
                }
            }

            if (row.getLabel().equals("Volume")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setVolumeVisible(true);
                }
            }

            if (row.getLabel().equals("Value")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setValueVisible(true);
                }
            }

            // Compared as the exact text "Frequence", so the dialog item must carry that spelling
            // to reach the frequency column.
            if (row.getLabel().equals("Frequence")) {
                if (row.isChecked()) {
                    fragment.quoteAdapter.setFreqVisible(true);
                }
            }
        }

        // update the interface to reflect changes
        fragment.updateColumnVisibility();
        // refresh adapter data
        fragment.quoteAdapter.notifyDataSetChanged();
    }
}
