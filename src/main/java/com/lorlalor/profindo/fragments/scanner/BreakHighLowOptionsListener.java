/*
 * Turns the column choices returned by the option dialog into visible columns on the break
 * high/low scanner. It stores the returned list on the fragment and resets the adapter's column
 * flags. It then switches on the flag for each checked item whose label matches one of ten fixed
 * strings, and refreshes the header row and the list rows.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;

import java.util.List;

class BreakHighLowOptionsListener implements OptionListCallback {

    final FragmentBreakHighLow fragment;

    BreakHighLowOptionsListener(FragmentBreakHighLow fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(List options) {
        fragment.quoteOptions = options;
        // The loop below only ever turns columns on, so a column whose item is unchecked keeps
        // whatever state this reset leaves it in.
        fragment.adapter.resetColumnVisibility();

        for(int n = 0 ; n < options.size(); n++){
            // Every element must be a ToggleItem; any other element throws ClassCastException
            // here.
            ToggleItem item = (ToggleItem) options.get(n);

            // Labels are compared exactly and case-sensitively, including the spelling
            // "Frequence". An item with any other label is ignored.
            if(item.getLabel().equals("Last Price") && item.isChecked())
                fragment.adapter.setLastVisible(true);

            if(item.getLabel().equals("Price Change") && item.isChecked())
                fragment.adapter.setChgVisible(true);

            if(item.getLabel().equals("Percent Change") && item.isChecked())
                fragment.adapter.setChgPercentVisible(true);

            if(item.getLabel().equals("Previous Price") && item.isChecked())
                fragment.adapter.setPrevVisible(true);

            if(item.getLabel().equals("Open") && item.isChecked())
                fragment.adapter.setOpenVisible(true);

            if(item.getLabel().equals("High") && item.isChecked())
                fragment.adapter.setHighVisible(true);

            if(item.getLabel().equals("Low") && item.isChecked())
                fragment.adapter.setLowVisible(true);

            if(item.getLabel().equals("Volume") && item.isChecked())
                fragment.adapter.setVolumeVisible(true);

            if(item.getLabel().equals("Value") && item.isChecked())
                fragment.adapter.setValueVisible(true);

            if(item.getLabel().equals("Frequence") && item.isChecked())
                fragment.adapter.setFreqVisible(true);
        }

        // Headers are updated before the rows are redrawn, so both reflect the same flags.
        fragment.updateColumnVisibility();
        fragment.adapter.notifyDataSetChanged();
    }
}
