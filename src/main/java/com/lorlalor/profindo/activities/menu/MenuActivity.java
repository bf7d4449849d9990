/*
 * Sets up a screen with a custom action bar row and a left slide-out menu, and keeps its parts in
 * protected fields for subclasses. onCreate must run first. It inflates row_custom_menu into the
 * action bar and exposes that row's left and right buttons. It then puts FragmentLeftMenu into the
 * behind view and styles the SlidingMenu. closeMenu and getLeftMenu rely on the slideMenu and
 * leftMenu values that onCreate sets.
 */
package com.lorlalor.profindo.activities.menu;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.fragments.FragmentLeftMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class MenuActivity extends SlidingActivity {

	// Variabel
	protected Handler handler = new Handler();

	protected ImageView btnLeft, btnRight;

	protected FragmentManager fragmentManager;
	protected FragmentTransaction fragmentTransaction;
	protected FragmentLeftMenu leftMenu;

	protected ActionBar actionBar;
	protected View customView;
	protected LayoutInflater layoutInflater;
	protected SlidingMenu slideMenu;

	public FragmentLeftMenu getLeftMenu() {
		return leftMenu;
	}

	public void closeMenu() {
		slideMenu.showContent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		layoutInflater = LayoutInflater.from(this);
		customView = layoutInflater.inflate(R.layout.row_custom_menu, null);
		actionBar.setCustomView(customView);

		// The home view id depends on the platform level: android.R.id.home from Honeycomb on,
		// R.id.abs__home below it. Its parent is shrunk to zero size so no gap is left where the
		// icon was.
		View homeicon = findViewById(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.id.home
				: R.id.abs__home);
		((View) homeicon.getParent()).setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		homeicon.setVisibility(View.GONE);

		btnLeft = (ImageView) customView.findViewById(R.id.btn_left);
		btnRight = (ImageView) customView.findViewById(R.id.btn_right);

		fragmentManager = getFragmentManager();

		// Left Menu
		setBehindContentView(R.layout.fragment_left_menu);
		// Only a fresh start adds the fragment. After recreation the FragmentManager has already
		// restored it into frame_left_menu, so it is fetched from there instead of a second copy
		// being added.
		if (savedInstanceState == null) {
			fragmentTransaction = fragmentManager.beginTransaction();
			leftMenu = new FragmentLeftMenu();
			fragmentTransaction.replace(R.id.frame_left_menu, leftMenu).commit();
		} else
			leftMenu = (FragmentLeftMenu) getFragmentManager().findFragmentById(
					R.id.frame_left_menu);

		// Sliding Menu
		slideMenu = getSlidingMenu();
		setSlidingActionBarEnabled(true);
		
		// A scale of zero keeps the menu still while the content slides over it.
		slideMenu.setBehindScrollScale(0.0f);
		slideMenu.setShadowWidthRes(R.dimen.shadow_width);
		slideMenu.setShadowDrawable(R.drawable.ic_sliding_menu_shadow);
		slideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slideMenu.setFadeDegree(0.35f);
		
		slideMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slideMenu.setMode(SlidingMenu.LEFT);
	}
}
