/*
 * Applies the column choices for the historical price list. It stores the returned toggle list in
 * the fragment's quoteItems, hides every column, then shows the column of each checked item whose
 * label matches one of ten fixed strings. Finally the fragment applies the visibility and the
 * adapter is redrawn.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;
import java.util.List;

class HistoricalFilterListener implements OptionListCallback {
    final FragmentHistoricalPrice fragment;

    HistoricalFilterListener(FragmentHistoricalPrice fragmentHistoricalPrice) { 
        this.fragment = fragmentHistoricalPrice;
    }

    @Override
    public void onResult(List list) {
        // The list is kept as returned, so the next opening of the chooser can start from these
        // choices.
        this.fragment.quoteItems = list;
        // Resetting first means an unchecked or unmatched item simply leaves its column hidden,
        // because nothing inside the loop ever switches a column off.
        this.fragment.quoteAdapter.resetColumnVisibility();
        for (int i = 0; i < list.size(); i++) {
            ToggleItem toggleItem = (ToggleItem) list.get(i);
            // Labels are compared exactly and with case, so each string must match the option
            // list's label character for character, including "Frequence".
            if (toggleItem.getLabel().equals("Last Price") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setLastVisible(true);
            }
            if (toggleItem.getLabel().equals("Price Change") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setChgVisible(true);
            }
            if (toggleItem.getLabel().equals("Percent Change") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setChgPercentVisible(true);
            }
            if (toggleItem.getLabel().equals("Previous Price") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setPrevVisible(true);
            }
            if (toggleItem.getLabel().equals("Open") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setOpenVisible(true);
            }
            if (toggleItem.getLabel().equals("High") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setHighVisible(true);
            }
            if (toggleItem.getLabel().equals("Low") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setLowVisible(true);
            }
            if (toggleItem.getLabel().equals("Volume") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setVolumeVisible(true);
            }
            if (toggleItem.getLabel().equals("Value") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setValueVisible(true);
            }
            if (toggleItem.getLabel().equals("Frequence") && toggleItem.isChecked()) {
                this.fragment.quoteAdapter.setFreqVisible(true);
            }
        }
        // Runs after the loop so that the fragment and the adapter both see the final state of all
        // ten flags.
        this.fragment.updateColumnVisibility();
        this.fragment.quoteAdapter.notifyDataSetChanged();
    }
}
