// Stand-in for the SlidingMenu library, written from its callers (activities/menu/MenuActivity);
// only the members they use. No dragging or shadow: the menu opens, closes and toggles.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the behind view (the menu) and the above view (the content) in one frame. Showing the
 * menu makes the behind view visible and shifts the content right, leaving the behind offset of
 * it on screen.
 */
public class SlidingMenu extends FrameLayout {

	/** setTouchModeAbove: the menu opens with a swipe on the screen's margin. */
	public static final int TOUCHMODE_MARGIN = 0;

	/** setMode: the menu lies to the left of the content. */
	public static final int LEFT = 0;

	private final FrameLayout behind, above;
	private int behindOffset;
	private float fadeDegree;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(above, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		behind.setVisibility(View.GONE);
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public boolean isMenuShowing() {
		return behind.getVisibility() == View.VISIBLE;
	}

	public void showMenu() {
		behind.setVisibility(View.VISIBLE);
		above.setTranslationX(getWidth() - behindOffset);
		above.setAlpha(1.0f - fadeDegree);
	}

	public void showContent() {
		behind.setVisibility(View.GONE);
		above.setTranslationX(0);
		above.setAlpha(1.0f);
	}

	public void toggle() {
		if (isMenuShowing()) showContent();
		else showMenu();
	}

	/** The behind view is narrowed by the offset, which stays covered by the shifted content. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
		behind.requestLayout();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	// The behind view never scrolls here, no shadow is drawn and the menu is opened only through
	// toggle/showMenu, so these keep nothing.
	public void setBehindScrollScale(float scale) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setTouchModeAbove(int mode) {
	}

	/**
	 * The mode is ignored, so the menu always lies left; the library's setMode with RIGHT places
	 * it to the right.
	 */
	public void setMode(int mode) {
	}
}
