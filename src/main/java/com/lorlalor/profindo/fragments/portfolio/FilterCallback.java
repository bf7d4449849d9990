package com.lorlalor.profindo.fragments.portfolio;

import com.lorlalor.profindo.dialogs.callbacks.StockListCallback;
import com.lorlalor.profindo.model.Selection;

import java.util.List;

/**
 * Applies the columns chosen in the setting dialog to the adapter and the header labels.
 */
class FilterCallback implements StockListCallback {
	final FragmentPortfolio fragment;
	
	
	FilterCallback(final FragmentPortfolio fragment)
	{
		this.fragment=fragment;
		 
	}
	
	@Override
	public void onResult(final List list) {
		// Kept so the next opening of the dialog shows the same choices.
		fragment.portfolioList = list;
		// Clears all flags first, so only selected entries end up visible.
		fragment.adapter.resetVisibility();
		for (int i = 0; i < list.size(); i++) {
			Selection obj = (Selection) list.get(i);

			// Keys must match the labels in buildColumnList exactly, including case and
			// punctuation.
			if (obj.getKey().equals("Average") && obj.isSelected()) {

				fragment.adapter.setAvgVisible(true);
			}

			if (obj.getKey().equals("Last") && obj.isSelected()) {

				fragment.adapter.setLastVisible(true);
			}

			if (obj.getKey().equals("Change") && obj.isSelected()) {

				fragment.adapter.setChgVisible(true);
			}

			if (obj.getKey().equals("Change(%)") && obj.isSelected()) {

				fragment.adapter.setChgPercentVisible(true);
			}

			if (obj.getKey().equals("High") && obj.isSelected()) {

				fragment.adapter.setHighVisible(true);
			}

			if (obj.getKey().equals("Low") && obj.isSelected()) {

				fragment.adapter.setLowVisible(true);
			}

			if (obj.getKey().equals("Previous") && obj.isSelected()) {

				fragment.adapter.setPrevVisible(true);
			}

			if (obj.getKey().equals("Vol(Lot)") && obj.isSelected()) {

				fragment.adapter.setVlotVisible(true);
			}
			if (obj.getKey().equals("Vol(Shares)") && obj.isSelected()) {

				fragment.adapter.setVsharesVisible(true);
			}

			if (obj.getKey().equals("Stock Value") && obj.isSelected()) {

				fragment.adapter.setSvalVisible(true);
			}

			if (obj.getKey().equals("G/L Price") && obj.isSelected()) {

				fragment.adapter.setGlVisible(true);
			}

			
			
		}
		fragment.updateColumnVisibility();
		// Reloads the list so rows are redrawn under the new column set.
		fragment.refreshPortfolio();		
	}
 
}
