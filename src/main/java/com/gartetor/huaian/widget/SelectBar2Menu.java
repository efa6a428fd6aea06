/*
 * Draws a row of text tabs with a two-dp line along the bottom, scaled and shifted to sit under
 * one tab. Callers add tabs and mark one selected to colour it red. They also report swipe
 * progress through onScrollTo. Each layout pass snaps the line back under the selected tab.
 */
package com.gartetor.huaian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetor.huaian.R;
import com.gartetor.util.DisplayUtil;

/**
 * A row of tabs with an indicator line under the selected one, which follows a swipe.
 */
public class SelectBar2Menu extends FrameLayout {
	private LinearLayout mContainer;
	private View mIndicator;
	private View mSelectedView;
	private boolean mShareWidth;

	public interface SelectedViewOnClickCallBack {
		void onClickCallBack(View view);
	}

	public SelectBar2Menu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContainer = new LinearLayout(context);
		addView(mContainer);
		mIndicator = new View(context);
		mIndicator.setBackgroundColor(getResources().getColor(R.color.rb_red));
		// With the pivot at the left edge, scaling shrinks the full-width line towards x = 0, so
		// the translation alone sets where it starts.
		mIndicator.setPivotX(0);
		addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 2),
				Gravity.BOTTOM));
	}

	public ViewGroup getContainer() {
		return mContainer;
	}

	/** Tabs share the width of the bar. */
	public void setItemStyle2() {
		// Only tabs added after this call share the width, since addChild fixes each tab's layout
		// params when it is added.
		mShareWidth = true;
	}

	public void addChild(int index, String title, final SelectedViewOnClickCallBack callBack) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setTextColor(getResources().getColor(R.color.rb_gray));
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.onClickCallBack(v);
			}
		});
		// Shared width means width 0 and weight 1, so four tabs on a 400 px bar get 100 px each;
		// otherwise each tab wraps its text.
		mContainer.addView(tab, index, new LinearLayout.LayoutParams(mShareWidth ? 0
				: LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, mShareWidth ? 1 : 0));
	}

	public void changeSelectedView(View view) {
		mSelectedView = view;
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			View tab = mContainer.getChildAt(i);
			((TextView) tab).setTextColor(getResources().getColor(
					tab == view ? R.color.rb_red : R.color.rb_gray));
		}
	}

	/** Puts the indicator under the selected tab. */
	public void resetImage() {
		if (mSelectedView != null) {
			onScrollTo(mContainer.indexOfChild(mSelectedView), 0);
		}
	}

	/** Moves the indicator from tab position towards the next one by offset (0 to 1). */
	public void onScrollTo(int position, float offset) {
		View tab = mContainer.getChildAt(position);
		// Before the first layout the bar's width is 0 and no scale can be worked out; a position
		// with no tab gives null.
		if (tab != null && getWidth() > 0) {
			// Example: bar 400 px, tab at left 100 and 100 wide, offset 0.5. The scale is 0.25,
			// giving a 100 px line, and it is shifted to 150.
			mIndicator.setScaleX((float) tab.getWidth() / getWidth());
			mIndicator.setTranslationX(tab.getLeft() + offset * tab.getWidth());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		resetImage();
	}
}
