package com.lorlalor.profindo.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.menu.MenuActivity;
import com.lorlalor.profindo.fragments.trade.FragmentIconMenu;
import com.lorlalor.profindo.market.MarketData;

/**
 * Main screen after login: the market index header above frame_main, where the content fragments
 * are shown, with the left menu behind. The header setters are called from fragment runnables
 * posted on the UI thread.
 */
public class ActMain extends MenuActivity implements View.OnClickListener {

	/**
	 * Bound once in onCreate; every header setter below assumes onCreate has already run.
	 */
	private TextView txtPrevious, txtLast, txtChange, txtChangePercent, txtVolume, txtValue,
			txtOpen, txtHigh, txtLow;
	private ImageView imgTrend;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, which return null until the layout is set.
		setContentView(R.layout.activity_main);

		txtPrevious = (TextView) findViewById(R.id.txt_idx_previous);
		txtLast = (TextView) findViewById(R.id.txt_idx_last);
		txtChange = (TextView) findViewById(R.id.txt_idx_change);
		txtChangePercent = (TextView) findViewById(R.id.txt_idx_change_percent);
		txtVolume = (TextView) findViewById(R.id.txt_idx_volume);
		txtValue = (TextView) findViewById(R.id.txt_idx_value);
		txtOpen = (TextView) findViewById(R.id.txt_idx_open);
		txtHigh = (TextView) findViewById(R.id.txt_idx_high);
		txtLow = (TextView) findViewById(R.id.txt_idx_low);
		imgTrend = (ImageView) findViewById(R.id.img_idx_trend);

		// Only btnLeft is registered with this listener, so onClick needs no view check.
		btnLeft.setOnClickListener(this);

		// The icon menu is the first screen; after recreation the fragment manager restores it.
		if (savedInstanceState == null)
			fragmentManager.beginTransaction().replace(R.id.frame_main, new FragmentIconMenu()).commit();
	}

	@Override
	public void onClick(View view) {
		// Every click toggles, so the button opens a closed menu and closes an open one.
		slideMenu.toggle();
	}

	/**
	 * Back closes the menu when it is open, otherwise asks whether to log out.
	 */
	@Override
	public void onBackPressed() {
		if (slideMenu.isMenuShowing()) {
			closeMenu();
			return;
		}
		// super.onBackPressed is never called, so Back never closes this screen without going
		// through the dialog.
		new AlertDialog.Builder(this).setTitle("Logout?").setMessage("Are you sure want to logout?")
				.setPositiveButton(android.R.string.ok, new ReturnToStartupListener(this))
				.setNegativeButton(android.R.string.cancel, new NoOpClickListener(this))
				.create().show();
	}

	/** The menu's groups depend on the trading login, so the left menu is rebuilt. */
	public void onTradingLoggedIn() {
		leftMenu.refreshMenu();
	}

	/**
	 * Rebuilt as on login, so the menu again matches the logged-out trading state.
	 */
	public void onTradingLogout() {
		leftMenu.refreshMenu();
	}

	/** A content screen was put in front, so the menu is closed. */
	public void onMenuFragmentShown() {
		closeMenu();
	}

	/** Leaves the market screens; the caller has already started the login screen. */
	public void logout() {
		// Cleared before finishing, so the shared MarketData is not left marked ready once this
		// screen closes.
		MarketData.getInstance().setReady(false);
		finish();
	}

	/**
	 * Each header setter sets text and colour together; they touch views, so call them only on the
	 * UI thread.
	 */
	public void setPrevious(String text, int color) {
		txtPrevious.setText(text);
		txtPrevious.setTextColor(color);
	}

	public void setLast(String text, int color) {
		txtLast.setText(text);
		txtLast.setTextColor(color);
	}

	public void setChange(String text, int color) {
		txtChange.setText(text);
		txtChange.setTextColor(color);
	}

	public void setChangePercent(String text, int color) {
		txtChangePercent.setText(text);
		txtChangePercent.setTextColor(color);
	}

	/**
	 * drawableRes must be a drawable resource id.
	 */
	public void setTrendIcon(int drawableRes) {
		imgTrend.setImageResource(drawableRes);
	}

	public void setVolume(String text, int color) {
		txtVolume.setText(text);
		txtVolume.setTextColor(color);
	}

	public void setValue(String text, int color) {
		txtValue.setText(text);
		txtValue.setTextColor(color);
	}

	public void setOpen(String text, int color) {
		txtOpen.setText(text);
		txtOpen.setTextColor(color);
	}

	public void setHigh(String text, int color) {
		txtHigh.setText(text);
		txtHigh.setTextColor(color);
	}

	public void setLow(String text, int color) {
		txtLow.setText(text);
		txtLow.setTextColor(color);
	}
}
