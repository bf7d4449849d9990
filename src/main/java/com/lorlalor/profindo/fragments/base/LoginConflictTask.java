/*
 * Shows a "Multiple Login Found" alert that cannot be cancelled, over the fragment's activity,
 * with one ok button handled by LoginConflictOkListener. BaseFragment posts it to its handler.
 */
package com.lorlalor.profindo.fragments.base;

import android.app.AlertDialog;

class LoginConflictTask implements Runnable
{
	final BaseFragment fragment;
	
	LoginConflictTask(BaseFragment baseFragment)
	{
		fragment = baseFragment;
	}

	@Override
	public void run()
	{
		new AlertDialog.Builder(fragment.getActivity()).setTitle("Multiple Login Found").setMessage("Your ID logged on other place").setCancelable(false).setPositiveButton("ok", new LoginConflictOkListener(this)).show();
	}
}
