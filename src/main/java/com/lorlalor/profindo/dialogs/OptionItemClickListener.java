/*
 * Toggles one option row in DialogOption and keeps between 1 and 4 options checked. Checking an
 * item adds one to the owner's selectedCount, and unchecking removes one. Both write the item back
 * to the owner's adapter and refresh the count text. A tap that would go above 4 or below 1 shows
 * an error alert instead and changes nothing.
 */
package com.lorlalor.profindo.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.lorlalor.profindo.model.ToggleItem;

class OptionItemClickListener implements android.view.View.OnClickListener{
	final DialogOption$OptionAdapter optionAdapter;
	private final int position;
	private final ToggleItem item;
	
	OptionItemClickListener(DialogOption$OptionAdapter adapter,
			ToggleItem option, int position) {
		optionAdapter = adapter;
		item = option;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!item.isChecked()) {
			// With 4 already checked, tapping an unchecked row only raises the alert.
			if (optionAdapter.owner.selectedCount == 4) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						optionAdapter.owner.context);
				builder.setTitle("Error")
						.setMessage(
								"Maximum field exceeded! cannot select more than 4")
						.setPositiveButton(android.R.string.ok,
								new OptionMaxDismissListener(this));
				builder.create().show();
			} else {
				item.setChecked(true);
				optionAdapter.owner.adapter.setOption(position, item);
				optionAdapter.owner.selectedCount++;
				// After a third option is checked the text reads "3/4 selected".
				optionAdapter.owner.infoText.setText(new StringBuilder(
						String.valueOf(String
								.valueOf(optionAdapter.owner.selectedCount)))
						.append("/4 selected").toString());
			}
		} else {
			// The last checked option cannot be unchecked; the alert is shown and the item stays
			// checked.
			if (optionAdapter.owner.selectedCount == 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						optionAdapter.owner.context);
				builder.setTitle("Error")
						.setMessage("Please select at least 1 field")
						.setPositiveButton(android.R.string.ok,
								new OptionMinDismissListener(this));
				builder.create().show();
			} else {
				item.setChecked(false);
				optionAdapter.owner.adapter.setOption(position, item);
				optionAdapter.owner.selectedCount--;
				optionAdapter.owner.infoText.setText(new StringBuilder(
						String.valueOf(String
								.valueOf(optionAdapter.owner.selectedCount)))
						.append("/4 selected").toString());
			}
		}
	}
}
