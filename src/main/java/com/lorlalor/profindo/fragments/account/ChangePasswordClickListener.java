/*
 * Forwards a press of the submit button to the password fragment, which checks the fields and
 * sends the request.
 */
package com.lorlalor.profindo.fragments.account;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener
{
	final FragmentChangePassword passwordFragment;
	
	ChangePasswordClickListener(FragmentChangePassword fragment)
	{
		passwordFragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		passwordFragment.submitPasswordChange();
	}
}
