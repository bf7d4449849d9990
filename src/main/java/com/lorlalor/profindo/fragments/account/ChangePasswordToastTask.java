/*
 * Ends a password change on the UI handler. It takes the reply text under the data key, closes the
 * progress dialog opened on submit, and shows the text as a short toast.
 */
package com.lorlalor.profindo.fragments.account;

import android.widget.Toast;

import com.lorlalor.profindo.market.PacketUtils;

class ChangePasswordToastTask implements Runnable
{
	final FragmentChangePassword passwordFragment;
	
	private final String message;
	
	ChangePasswordToastTask(FragmentChangePassword fragment, String data)
	{
		passwordFragment = fragment;
		message = data;
	}
	
	@Override
	public void run()
	{
		String msg = PacketUtils.extractQuoted(message, " _data=");
		passwordFragment.hideProgress();
		Toast.makeText(passwordFragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
