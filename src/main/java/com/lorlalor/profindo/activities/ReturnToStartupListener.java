/*
 * Dialog button handler used from ActMain. It requests the ActStartup login screen first, then
 * calls ActMain's logout.
 */
package com.lorlalor.profindo.activities;

import android.content.DialogInterface;
import android.content.Intent;

public class ReturnToStartupListener implements DialogInterface.OnClickListener {
	final ActMain activity;

	public ReturnToStartupListener(ActMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, ActStartup.class));
		activity.logout();
	}
}
