/*
 * Sizes a ViewPager's height to its tallest child and keeps its own PagerPageChangeListener
 * installed. This lets it lay out again on page changes while still passing events to a listener
 * set by the app.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentHeightViewPager extends ViewPager {

	public WrapContentHeightViewPager(Context context) {
		super(context);
		initPageChangeListener();
	}

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPageChangeListener();
	}

    /**
     * Holds the app's listener, which stays null until setOnPageChangeListener is called.
     */
    ViewPager.OnPageChangeListener pageChangeListener = null;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is measured with unlimited height to learn its natural size; for example,
			// pages of 300 and 450 give 450.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int h = child.getMeasuredHeight();
			if (h > height)
				height = h;
		}

		// The pager is then fixed at that height plus the top and bottom padding.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	private void initPageChangeListener() {
		// Goes through super so that the internal listener is registered with ViewPager itself
		// rather than stored in pageChangeListener.
		super.setOnPageChangeListener(new PagerPageChangeListener(this));
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		// Overridden to store the listener instead of replacing the internal one, which forwards
		// events to it.
		pageChangeListener = listener;
	}

}
