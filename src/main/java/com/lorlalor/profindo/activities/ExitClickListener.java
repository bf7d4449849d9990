/*
 * Button handler for ActStartup's disconnect alert: it finishes the activity, then ends the
 * process with System.exit(0).
 */
package com.lorlalor.profindo.activities;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final ActStartup startup;

	ExitClickListener(ActStartup startup) {
		this.startup = startup;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		startup.finish();
		System.exit(0);
	}
}
