/*
 * Callback from the column settings dialog that keeps the chosen options on the fragment and maps
 * each checked label to one visibility flag on the quote adapter, then applies the layout and
 * redraws the list.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;

import java.util.List;

/**
 * Applies the column choices from the settings dialog: every column is hidden first, then the
 * checked ones are turned on.
 */
class PersonalQuoteFilterListener implements OptionListCallback {
    final FragmentPersonalQuote quote;

    PersonalQuoteFilterListener(FragmentPersonalQuote fragment) {
        super();
        this.quote = fragment;
    }

    @Override
    public void onResult(List items) {
        // The received list replaces quote.options by reference, so its items are what the
        // fragment holds from here on.
        this.quote.options = items;
        // The reset has to come before the loop; without it, a column unchecked since the last
        // call would stay visible. An empty list leaves every column hidden.
        this.quote.adapter.resetColumnVisibility();
        int index = 0;
        while (index < items.size()) {
            ToggleItem item = (ToggleItem) items.get(index);
            // Labels match sixteen names by exact, case-sensitive equality. An item matching none
            // is ignored, an unchecked one leaves its column hidden from the reset, and a
            // duplicate label just sets the same flag again.
            if (item.getLabel().equals("Last Price") && item.isChecked()) {
                this.quote.adapter.setLastVisible(true);
            }
            if (item.getLabel().equals("Price Change") && item.isChecked()) {
                this.quote.adapter.setChgVisible(true);
            }
            if (item.getLabel().equals("Percent Change") && item.isChecked()) {
                this.quote.adapter.setChgPercentVisible(true);
            }
            if (item.getLabel().equals("Previous Price") && item.isChecked()) {
                this.quote.adapter.setPrevVisible(true);
            }
            if (item.getLabel().equals("Open") && item.isChecked()) {
                this.quote.adapter.setOpenVisible(true);
            }
            if (item.getLabel().equals("High") && item.isChecked()) {
                this.quote.adapter.setHighVisible(true);
            }
            if (item.getLabel().equals("Low") && item.isChecked()) {
                this.quote.adapter.setLowVisible(true);
            }
            if (item.getLabel().equals("Foreign Buy") && item.isChecked()) {
                this.quote.adapter.setFbuyVisible(true);
            }
            if (item.getLabel().equals("Foreign Sell") && item.isChecked()) {
                this.quote.adapter.setFsellVisible(true);
            }
            if (item.getLabel().equals("Foreign Net") && item.isChecked()) {
                this.quote.adapter.setFnetVisible(true);
            }
            if (item.getLabel().equals("Foreign Volume Buy") && item.isChecked()) {
                this.quote.adapter.setVbuyVisible(true);
            }
            if (item.getLabel().equals("Foreign Volume Sell") && item.isChecked()) {
                this.quote.adapter.setVsellVisible(true);
            }
            if (item.getLabel().equals("Foreign Volume Net") && item.isChecked()) {
                this.quote.adapter.setVnetVisible(true);
            }
            if (item.getLabel().equals("Volume") && item.isChecked()) {
                this.quote.adapter.setVolumeVisible(true);
            }
            if (item.getLabel().equals("Value") && item.isChecked()) {
                this.quote.adapter.setValueVisible(true);
            }
            // This last test is inverted. Any item that is not a checked 'Frequence' advances the
            // index and skips setFreqVisible, a checked one falls through to it, and each path
            // increments the index once.
            if (!item.getLabel().equals("Frequence") || !item.isChecked()) {
                ++index;
                continue;
            }
            this.quote.adapter.setFreqVisible(true);
            ++index;
        }
        // The flags are applied to the layout only after all of them are set, and then the rows
        // redraw.
        this.quote.updateColumnVisibility();
        this.quote.adapter.notifyDataSetChanged();
    }
}
