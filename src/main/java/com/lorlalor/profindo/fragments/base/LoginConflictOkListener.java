package com.lorlalor.profindo.fragments.base;

import android.content.DialogInterface;

import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.activities.ReturnToStartupListener;

/**
 * OK action of the "Multiple Login Found" alert: this session was logged out by another login, so
 * the main screen is left for the login screen.
 */
class LoginConflictOkListener implements DialogInterface.OnClickListener
{
	final LoginConflictTask task;

	LoginConflictOkListener(LoginConflictTask loginConflictTask)
	{
		task = loginConflictTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The host activity must be ActMain or the cast throws, so the fragment must still be
		// attached here.
		new ReturnToStartupListener((ActMain) task.fragment.getActivity()).onClick(dialog, which);
	}
}
