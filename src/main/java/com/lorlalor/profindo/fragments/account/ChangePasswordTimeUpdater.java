/*
 * Writes a line to the shared action bar time label. It is green while the fragment last heard
 * that it was connected and red otherwise, and the fragment posts it with the connection's error
 * text.
 */
package com.lorlalor.profindo.fragments.account;

import com.lorlalor.profindo.R;

class ChangePasswordTimeUpdater implements Runnable
{
	final FragmentChangePassword passwordFragment;
	
	private final String data;
	
	ChangePasswordTimeUpdater(FragmentChangePassword fragment, String time)
	{
		passwordFragment = fragment;
		data = time;
	}
	
	@Override
	public void run()
	{
		passwordFragment.txtTime.setText("IDX Time: " + data);
        if (passwordFragment.connected)
        	passwordFragment.txtTime.setTextColor(passwordFragment.getResources().getColor(R.color.green)); 
        else
        	passwordFragment.txtTime.setTextColor(passwordFragment.getResources().getColor(R.color.red));
	}
}
