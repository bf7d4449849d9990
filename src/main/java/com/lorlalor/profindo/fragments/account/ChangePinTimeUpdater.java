/*
 * Writes a line to the shared time label in the action bar. It is green while the PIN fragment
 * believes it is connected and red otherwise, and it carries the error text from the connection.
 */
package com.lorlalor.profindo.fragments.account;

import com.lorlalor.profindo.R;

class ChangePinTimeUpdater implements Runnable
{
	final FragmentChangePin pinFragment;
	
	private final String data;
	
	ChangePinTimeUpdater(FragmentChangePin fragment, String time)
	{
		pinFragment = fragment;
		data = time;
	}
	
	@Override
	public void run()
	{
		pinFragment.txtTime.setText("IDX Time: " + data);
        if (pinFragment.connected)
        	pinFragment.txtTime.setTextColor(pinFragment.getResources().getColor(R.color.green)); 
        else
        	pinFragment.txtTime.setTextColor(pinFragment.getResources().getColor(R.color.red));
	}
}
