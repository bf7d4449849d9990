/*
 * Receives the toggle items confirmed in the column-option dialog and rebuilds which columns the
 * owning FragmentAllQuote shows. The list is first stored on the fragment. The adapter's columns
 * are then reset, and each checked item whose label matches one of the fixed strings below turns
 * its column on. Unchecked items and unknown labels leave their column as the reset left it. The
 * fragment's headers are then updated, and the adapter is told to redraw.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;

import java.util.List;

/**
 * Event listener for quote option menu item
 */
class AllQuoteListener implements OptionListCallback {

    /* Owning fragment */
    final FragmentAllQuote quote;

    AllQuoteListener(FragmentAllQuote quote) {
        this.quote = quote;
    }

    @Override
    public void onResult(List results) {
        // The raw list is stored as it came, so any later code that reads quote.options sees the
        // choices just confirmed.
        quote.options = results;

        /* Reset column visibility */
        quote.adapter.resetColumnVisibility();

        /* Update column visibility */
        for (int i = 0; i < results.size(); i++) {
            // Every element must be a ToggleItem, or the cast throws ClassCastException. A null
            // label makes getLabel().equals throw NullPointerException. Both exceptions escape
            // onResult after the reset, leaving columns partly updated.
            ToggleItem item = (ToggleItem)results.get(i);
            // Labels are matched exactly and are case-sensitive. They must be spelled just as the
            // dialog's items are; FragmentPersonalQuote.buildOptions, for example, uses the same
            // strings, "Frequence" included.
            if (item.getLabel().equals("Last Price")) {
                if (item.isChecked()) {
                    quote.adapter.setLastVisible(true);
                }
            }

            if (item.getLabel().equals("Price Change")) {
                if (item.isChecked()) {
                    quote.adapter.setChgVisible(true);
                }
            }

            if (item.getLabel().equals("Percent Change")) {
                if (item.isChecked()) {
                    quote.adapter.setChgPercentVisible(true);
                }
            }

            if (item.getLabel().equals("Previous Price")) {
                if (item.isChecked()) {
                    quote.adapter.setPrevVisible(true);
                }
            }

            if (item.getLabel().equals("Open")) {
                if (item.isChecked()) {
                    quote.adapter.setOpenVisible(true);
                }
            }

            if (item.getLabel().equals("High")) {
                if (item.isChecked()) {
                    quote.adapter.setHighVisible(true);
                }
            }

            if (item.getLabel().equals("Low")) {
                if (item.isChecked()) {
                    quote.adapter.setLowVisible(true);
                }
            }

            if (item.getLabel().equals("Foreign Buy")) {
                if (item.isChecked()) {
                    quote.adapter.setFbuyVisible(true);
                }
            }

            if (item.getLabel().equals("Foreign Sell")) {
                if (item.isChecked()) {
                    quote.adapter.setFsellVisible(true);
                }
            }

            if (item.getLabel().equals("Foreign Net")) {
                if (item.isChecked()) {
                    quote.adapter.setFnetVisible(true);
                }
            }

            if (item.getLabel().equals("Foreign Volume Buy")) {
                if (item.isChecked()) {
                    quote.adapter.setVbuyVisible(true);
                }
            }

            if (item.getLabel().equals("Foreign Volume Sell")) {
                if (item.isChecked()) {
                    quote.adapter.setVsellVisible(true);
                }
            }

            if (item.getLabel().equals("Foreign Volume Net")) {
                if (item.isChecked()) {
                    quote.adapter.setVnetVisible(true);
                }
            }

            if (item.getLabel().equals("Volume")) {
                if (item.isChecked()) {
                    quote.adapter.setVolumeVisible(true);
                }
            }

            if (item.getLabel().equals("Value")) {
                if (item.isChecked()) {
                    quote.adapter.setValueVisible(true);
                }
            }

            // The checks are independent ifs, not an else chain. A duplicate label only sets the
            // same flag again, and a checked item can never turn a column off.
            if (item.getLabel().equals("Frequence")) {
                if (item.isChecked()) {
                    quote.adapter.setFreqVisible(true);
                }
            }
        }
        // Header visibility is updated before the rows are redrawn, so headers and row columns
        // line up. The rows and their subscriptions stay as they are.
        quote.updateVisibility();
        quote.adapter.notifyDataSetChanged();
    }

}
