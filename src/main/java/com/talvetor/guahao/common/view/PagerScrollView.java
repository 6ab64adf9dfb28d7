/*
 * ScrollView that intercepts a touch only when both the base ScrollView and a GestureDetector
 * driven by PagerGestureListener accept it. The detector is not created in the layout editor, and
 * fading edges are turned off.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PagerScrollView extends ScrollView {
	public PagerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGestureDetector();
	}

	public PagerScrollView(Context context) {
		super(context);
		initGestureDetector();
	}

	public PagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestureDetector();
	}

	private GestureDetector gestureDetector;

	private void initGestureDetector() {
		if (!isInEditMode()) {
			gestureDetector = new GestureDetector(getContext(),
					new PagerGestureListener(this));
		}
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The && short-circuits, so the detector sees only the events the base class already wants
		// to intercept.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
