package com.lorlalor.profindo.fragments.base;

import android.content.DialogInterface;

/**
 * OK action of the "Multiple Login Found" alert: this session was logged out by another login, so
 * the hosting activity is closed.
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
		task.fragment.finishActivity();
	}
}
