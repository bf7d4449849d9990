/*
 * Applies the column choices returned by the settings dialog to the portfolio table. The returned
 * Selection list replaces the fragment's list, so the next settings dialog opens with these
 * choices. Adapter column flags are reset first, then each selected key switches its column on.
 * Finally the header labels and the portfolio data are refreshed to match.
 */
package com.lorlalor.profindo.fragments.portfolio;

import com.lorlalor.profindo.dialogs.callbacks.PortfolioListCallback;
import com.lorlalor.profindo.model.Selection;

import java.util.List;

class FilterCallback implements PortfolioListCallback {
	final FragmentPortfolio fragment;
	
	
	FilterCallback(final FragmentPortfolio fragment)
	{
		this.fragment=fragment;
		 
	}
	
	@Override
	public void onResult(final List list) {
		fragment.portfolioList = list;
		// The loop below only ever switches columns on, so an unselected column keeps whatever
		// state resetVisibility gives it.
		fragment.adapter.resetVisibility();
		for (int i = 0; i < list.size(); i++) {
			Selection selection = (Selection) list.get(i);

			// Keys must match the labels in buildColumnList character for character, or that
			// column is never switched on. For example, 'Vol(Lot)' selected and 'High' unselected
			// turns on only the lot-volume column of those two.
			if (selection.getKey().equals("Average") && selection.isSelected()) {

				fragment.adapter.setAvgVisible(true);
			}

			if (selection.getKey().equals("Last") && selection.isSelected()) {

				fragment.adapter.setLastVisible(true);
			}

			if (selection.getKey().equals("Change") && selection.isSelected()) {

				fragment.adapter.setChgVisible(true);
			}

			if (selection.getKey().equals("Change(%)") && selection.isSelected()) {

				fragment.adapter.setChgPercentVisible(true);
			}

			if (selection.getKey().equals("High") && selection.isSelected()) {

				fragment.adapter.setHighVisible(true);
			}

			if (selection.getKey().equals("Low") && selection.isSelected()) {

				fragment.adapter.setLowVisible(true);
			}

			if (selection.getKey().equals("Previous") && selection.isSelected()) {

				fragment.adapter.setPrevVisible(true);
			}

			if (selection.getKey().equals("Vol(Lot)") && selection.isSelected()) {

				fragment.adapter.setVlotVisible(true);
			}
			if (selection.getKey().equals("Vol(Shares)") && selection.isSelected()) {

				fragment.adapter.setVsharesVisible(true);
			}

			if (selection.getKey().equals("Stock Value") && selection.isSelected()) {

				fragment.adapter.setSvalVisible(true);
			}

			if (selection.getKey().equals("G/L Price") && selection.isSelected()) {

				fragment.adapter.setGlVisible(true);
			}

			
			
		}
		// Header labels follow the adapter flags, and then the table is reloaded for the account
		// currently shown.
		fragment.updateColumnVisibility();
		fragment.refreshPortfolio();		
	}
 
}
