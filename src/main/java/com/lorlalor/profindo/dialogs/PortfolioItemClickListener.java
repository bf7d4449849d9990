/*
 * Toggles one portfolio row in DialogPortfolio and keeps between 1 and 5 portfolios selected.
 * Selecting a row adds one to the owner's selectedCount, and deselecting removes one. Both write
 * the item back to the owner's adapter and refresh the count text. A tap that would go above 5 or
 * below 1 shows an error alert instead and changes nothing.
 */
package com.lorlalor.profindo.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.lorlalor.profindo.model.Selection;

class PortfolioItemClickListener implements View.OnClickListener{
	
	final DialogPortfolio$PortfolioAdapter adapter;
	private final int position;
	private final Selection item;
	
	PortfolioItemClickListener(DialogPortfolio$PortfolioAdapter portfolioAdapter,
			Selection portfolio, int position) {
		adapter = portfolioAdapter;
		item = portfolio;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!item.isSelected()) {
			// With 5 already selected, tapping an unselected row only raises the alert.
			if (adapter.owner.selectedCount == 5) {
				AlertDialog.Builder builder = new AlertDialog.Builder(adapter.owner.context);
				builder.setTitle("Error")
						.setMessage("Maximum field exceeded! cannot select more than 5")
						.setPositiveButton(android.R.string.ok,
								new PortfolioMaxDismissListener(this));
				builder.create().show();
			} else {
				item.setSelected(true);
				adapter.owner.adapter.setPortfolio(position, item);
				adapter.owner.selectedCount++;
				// After a second portfolio is selected the text reads "2/5 selected".
				adapter.owner.infoText.setText(new StringBuilder(
						String.valueOf(String
								.valueOf(adapter.owner.selectedCount)))
						.append("/5 selected").toString());
			}
		} else {
			// The last selected portfolio cannot be deselected; the alert shows and the item stays
			// selected.
			if (adapter.owner.selectedCount == 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(adapter.owner.context);
				builder.setTitle("Error")
						.setMessage("Please select at least 1 field")
						.setPositiveButton(android.R.string.ok,
								new PortfolioMinDismissListener(this));
				builder.create().show();
			} else {
				item.setSelected(false);
				adapter.owner.adapter.setPortfolio(position, item);
				adapter.owner.selectedCount--;
				adapter.owner.infoText.setText(new StringBuilder(
						String.valueOf(String
								.valueOf(adapter.owner.selectedCount)))
						.append("/5 selected").toString());
			}
		}
	}
}
