/*
 * Applies the option list passed back to this callback. The list is stored in activity.options and
 * the adapter's column flags are reset. Each checked ToggleItem whose label equals one of ten
 * fixed strings then switches its column on. Finally the activity's column views and the adapter
 * are refreshed.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;
import java.util.List;

class FilterResultListener implements OptionListCallback {
	final WrongFragmentBrokerActivity activity;

	FilterResultListener(final WrongFragmentBrokerActivity activity) { this.activity = activity; }

	@Override
	public void onResult(List result) {
		activity.options = result;
		activity.adapter.resetColumnVisibility();
		for(int i=0;i<result.size();i++) {
			ToggleItem item = (ToggleItem)result.get(i);
			// Labels are compared exactly and case-sensitively, so an item must read "Frequence",
			// for example, to switch on the frequency column; unchecked or unmatched items change
			// nothing.
			if (item.getLabel().equals("Last Price") && item.isChecked()) activity.adapter.setLastVisible(true);
			if (item.getLabel().equals("Price Change") && item.isChecked()) activity.adapter.setChgVisible(true);
			if (item.getLabel().equals("Percent Change") && item.isChecked()) activity.adapter.setChgPercentVisible(true);
			if (item.getLabel().equals("Previous Price") && item.isChecked()) activity.adapter.setPrevVisible(true);
			if (item.getLabel().equals("Open") && item.isChecked()) activity.adapter.setOpenVisible(true);
			if (item.getLabel().equals("High") && item.isChecked()) activity.adapter.setHighVisible(true);
			if (item.getLabel().equals("Low") && item.isChecked()) activity.adapter.setLowVisible(true);
			if (item.getLabel().equals("Volume") && item.isChecked()) activity.adapter.setVolumeVisible(true);
			if (item.getLabel().equals("Value") && item.isChecked()) activity.adapter.setValueVisible(true);
			if (item.getLabel().equals("Frequence") && item.isChecked()) activity.adapter.setFreqVisible(true);
		}
		activity.updateColumnVisibility();
		activity.adapter.notifyDataSetChanged();
	}
}
