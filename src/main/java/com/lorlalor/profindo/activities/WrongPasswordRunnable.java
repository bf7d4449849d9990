/*
 * Posted to ActStartup's handler after a failed login. It closes the wait dialog, marks the
 * password field and toasts the second '|'-separated part of the server text.
 */
package com.lorlalor.profindo.activities;

import android.widget.Toast;

class WrongPasswordRunnable implements Runnable {
	private final String message;
	final ActStartup startup;

	WrongPasswordRunnable(ActStartup startup, String message) {
		this.startup = startup;
		this.message = message;
	}

	@Override
	public void run() {
		String[] data = message.split("\\|");
		startup.dismissProgressDialog();
		startup.fieldPassword.setError("Wrong Username or Password.");
		Toast.makeText(startup.getApplicationContext(), data[1], Toast.LENGTH_SHORT).show();
	}
}
