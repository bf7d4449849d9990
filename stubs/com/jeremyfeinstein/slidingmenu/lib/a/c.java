// Stand-in for the SlidingMenu library's activity base (SlidingActivity), written from its callers
// (activities/menu/MenuActivity); only the members they use.
package com.jeremyfeinstein.slidingmenu.lib.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * An Activity whose window holds a SlidingMenu: setContentView fills its content, b(int) its
 * behind view.
 */
public class c extends Activity {

	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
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

	/** setBehindContentView: the menu layout shown behind the content. */
	public void b(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	/** getSlidingMenu. */
	public SlidingMenu e() {
		return slidingMenu;
	}

	/** setSlidingActionBarEnabled: the action bar stays in place here, whatever the flag. */
	public void a(boolean enabled) {
	}
}
