/*
 * Stand-in for the SlidingMenu library, which no registry serves: a view that holds the menu
 * behind and the content above, and slides the content aside while the menu is open. Only the
 * members that the app calls; the look (shadow, fade, scroll scale, touch mode) is not drawn.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View mMenu;
	private View mContent;
	private int mBehindOffset;
	private boolean mMenuShowing;
	private OnOpenedListener mOpenedListener;

	public interface OnOpenedListener {
		void onOpened();
	}

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View content) {
		mContent = content;
		addView(content);
	}

	public void setMenu(View menu) {
		mMenu = menu;
		menu.setVisibility(INVISIBLE);
		addView(menu, 0);
	}

	public View getMenu() {
		return mMenu;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	/**
	 * Jumps at once and calls onOpened before returning; the library animates and reports after
	 * the slide.
	 */
	public void toggle() {
		mMenuShowing = !mMenuShowing;
		mMenu.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
		mContent.setTranslationX(mMenuShowing ? getWidth() - mBehindOffset : 0);
		if (mMenuShowing && mOpenedListener != null) {
			mOpenedListener.onOpened();
		}
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		mOpenedListener = listener;
	}

	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setBehindScrollScale(float scale) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setFadeEnabled(boolean enabled) {
	}

	public void setFadeDegree(float degree) {
	}
}
