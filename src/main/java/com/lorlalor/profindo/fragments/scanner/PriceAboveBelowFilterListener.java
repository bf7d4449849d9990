/*
 * Applies the column choices returned by an option dialog to the fragment's table. onResult stores
 * the returned list on the fragment and resets the adapter's column flags. It then turns on the
 * column of each checked ToggleItem whose label matches, and finally has the fragment update
 * column visibility and the adapter redraw.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.List;
import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;

class PriceAboveBelowFilterListener implements OptionListCallback {
    final FragmentPriceAboveBelow fragment;

    PriceAboveBelowFilterListener(FragmentPriceAboveBelow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List optionItems) {
        fragment.optionItems = optionItems;
        // The reset runs before the loop, so the loop only needs to switch columns on; it never
        // calls a setter with false.
        fragment.adapter.resetColumnVisibility();
        for (int i = 0; i < optionItems.size(); i++) {
            // Labels are compared exactly and case-sensitively with ten fixed strings. An item
            // that is unchecked, or whose label matches none of them, changes nothing. Every
            // element must be a ToggleItem, or the cast throws.
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Last Price") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setLastVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Price Change") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setChgVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Percent Change") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setChgPercentVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Previous Price") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setPrevVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Open") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setOpenVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("High") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setHighVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Low") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setLowVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Volume") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setVolumeVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Value") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setValueVisible(true);
            }
            if (((ToggleItem) optionItems.get(i)).getLabel().equals("Frequence") && ((ToggleItem) optionItems.get(i)).isChecked()) {
                fragment.adapter.setFreqVisible(true);
            }
        }
        // Called only after every flag is set, so it sees the final combination rather than a
        // partial one.
        fragment.updateColumnVisibility();
        fragment.adapter.notifyDataSetChanged();
    }
}
