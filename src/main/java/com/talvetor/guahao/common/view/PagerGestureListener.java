/*
 * Classifies scroll gestures by direction for PagerScrollView.
 */
package com.talvetor.guahao.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 *
 */
class PagerGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PagerScrollView scrollView;

	PagerGestureListener(PagerScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Returns true when the move is at least as vertical as horizontal, so ties count as
		// vertical; for example, distanceX 3 and distanceY 5 return true.
		return (Math.abs(distanceY) >= Math.abs(distanceX)) ;
	}
}
