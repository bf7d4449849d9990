/*
 * Serves as the base for the app's fragments, wiring each one to the activity's action bar and the
 * trading connection. On attach it reuses or installs a single custom action bar view, hides the
 * home icon, and looks up the buttons, time label and username label that subclasses update. It
 * also provides fragment replacement, back navigation, a progress dialog and a login-conflict
 * alert. When destroyed, it removes the fragment as the connection's listener.
 */
package com.lorlalor.profindo.fragments.base;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.TradingConnection;

public class BaseFragment extends Fragment
{
	protected ActionBar actionBar;
	protected FragmentManager fragmentManager;
	protected FragmentTransaction transaction;
	protected LayoutInflater inflater;
	protected View customView;
	protected TextView txtUsername;
	public TextView txtTime;
	protected ImageView btnLeft, btnRight;
	protected ProgressDialog progressDialog;
	
	/**
	 * Created when the fragment is constructed, so posted Runnables run on that thread's looper.
	 * Subclasses use it to reach views from their message threads.
	 */
	protected Handler handler = new Handler();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		fragmentManager = getActivity().getFragmentManager();
		actionBar = getActivity().getActionBar();
		inflater = getActivity().getLayoutInflater();
		
		// Fragments share one custom view. Only the first to attach inflates and installs it;
		// later ones find it already set.
		customView = actionBar.getCustomView();
		
		if(customView == null) {
			customView = inflater.inflate(R.layout.row_custom_menu, null);
			actionBar.setCustomView(customView);
		}
		
		// Collapse the default home icon so only the custom action bar view is shown
		View home = getActivity().findViewById(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.id.home : R.id.abs__home);
		((View) home.getParent()).setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		home.setVisibility(View.GONE);
		
		// These lookups run on every attach, so each fragment holds references into the same
		// shared custom view.
		btnLeft = (ImageView) customView.findViewById(R.id.btn_left);
		btnRight = (ImageView) customView.findViewById(R.id.btn_right);
		txtTime = (TextView) customView.findViewById(R.id.txt_time);
		txtUsername = (TextView) customView.findViewById(R.id.txt_username);
	}

	public void replaceFragment(Fragment fragment) {
		// A null fragment is ignored. The replacement is not added to the back stack, so goBack
		// pops only entries added elsewhere.
		if(fragment != null) {
			transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			transaction.replace(R.id.frame_main, fragment).commit();
		}
	}
	
	protected void showProgress () {
		// The account fragments override this with a public version that shows "Please Wait."
		// instead.
		progressDialog = ProgressDialog.show(this.getActivity(), "", "Loading...", true, false);
	}
	
	public void hideProgress () {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	public void onDestroy() {
		// Removing the listener here applies to every subclass whose onDestroy reaches super.
		TradingConnection.getInstance().removeListener(this);
		super.onDestroy();
	}

	public void finishActivity() {
		getActivity().finish();
	}
	
	public void goBack() {
		getActivity().getFragmentManager().popBackStack();
	}
	
	protected void showLoginConflictAlert() {
		handler.post(new LoginConflictTask(this));
	}
}
