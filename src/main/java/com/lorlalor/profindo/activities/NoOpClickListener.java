/*
 * Dialog button handler with an empty onClick, so a press only closes the dialog as usual.
 */
package com.lorlalor.profindo.activities;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final ActMain activity;

	NoOpClickListener(ActMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
