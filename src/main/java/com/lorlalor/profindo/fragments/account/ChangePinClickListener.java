/*
 * Forwards a press of the submit button to the PIN fragment, which checks the fields and sends the
 * request.
 */
package com.lorlalor.profindo.fragments.account;

import android.view.View;

class ChangePinClickListener implements View.OnClickListener
{
	final FragmentChangePin pinFragment;
	
	ChangePinClickListener(FragmentChangePin fragment)
	{
		pinFragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		pinFragment.submitPinChange();
	}
}
