// Stand-in for the SlidingMenu library's activity base (SlidingActivity), written from its callers
// (activities/menu/MenuActivity); only the members they use.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * An Activity whose window holds a SlidingMenu: setContentView fills its content,
 * setBehindContentView its behind view.
 */
public class SlidingActivity extends Activity {

	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		// No check that a behind view was set, unlike the library, which throws then.
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
	}

	/** The menu layout shown behind the content. */
	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** The action bar stays in place here, whatever the flag. */
	public void setSlidingActionBarEnabled(boolean enabled) {
	}
}
