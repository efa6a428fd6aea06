/*
 * A horizontal scroll view whose first child is a group of slots. Setting a listener attaches a
 * click handler to each slot present at that moment, and the handler passes the clicked view to
 * OnClick.
 */
package com.gartetor.scholarship.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A scrolling bar of slots; a click on a slot is passed to the listener.
 */
public class SelectBar extends HorizontalScrollView {

	public interface SelectedViewOnClickListener {
		void OnClick(View view);

		void moveAnimationOver();
	}

	public SelectBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSelectedViewOnClickListener(final SelectedViewOnClickListener listener) {
		// The first child must already be a ViewGroup; slots added after this call get no handler.
		ViewGroup slots = (ViewGroup) getChildAt(0);
		for (int i = 0; i < slots.getChildCount(); i++) {
			slots.getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.OnClick(v);
				}
			});
		}
	}
}
