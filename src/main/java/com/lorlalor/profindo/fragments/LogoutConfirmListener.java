/*
 * On confirming logout, starts the startup activity, calls the main activity's logout(), and then
 * ends the whole process.
 */
package com.lorlalor.profindo.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.activities.ActStartup;

	class LogoutConfirmListener implements DialogInterface.OnClickListener {
	    final FragmentLeftMenu fragment;

	    LogoutConfirmListener(FragmentLeftMenu fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        fragment.startActivity(new Intent(fragment.getActivity().getApplicationContext(), ActStartup.class));
	        ((ActMain) fragment.getActivity()).logout();
	        // Nothing after this call runs, so it must stay last; placed earlier, it would skip
	        // the activity start and logout().
	        System.exit(0);
	    }
	}
