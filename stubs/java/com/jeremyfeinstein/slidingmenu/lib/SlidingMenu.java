package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (no registry serves it): a side menu that lies behind the
 * activity's content. attachToActivity wraps the content; showing the menu makes it visible and
 * moves the content aside by the menu's width, hiding it moves the content back.
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout behind;
	private final FrameLayout above;
	private View menu;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.GONE);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The menu is always on the left, and it opens from showMenu() and toggle() only. */
	public void setMode(int mode) {
	}

	/**
	 * Ignored: no swipe opens the menu here, whereas the library's touch mode decides where a
	 * swipe does.
	 */
	public void setTouchModeAbove(int touchModeAbove) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/**
	 * slideStyle is ignored; the content is always wrapped, as with SLIDING_CONTENT.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
		menu = view;
	}

	public void setMenu(int layoutResId) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, behind, false));
	}

	public View getMenu() {
		return menu;
	}

	/**
	 * Shows at once with no slide animation, unlike the library.
	 */
	public void showMenu() {
		int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
		behind.getLayoutParams().width = width;
		behind.setVisibility(View.VISIBLE);
		above.setTranslationX(width);
		behind.requestLayout();
	}

	public void toggle() {
		if (behind.getVisibility() == View.VISIBLE) {
			behind.setVisibility(View.GONE);
			above.setTranslationX(0);
		} else {
			showMenu();
		}
	}
}
