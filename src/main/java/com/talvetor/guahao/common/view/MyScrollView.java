/*
 * ScrollView that stops intercepting a gesture once its summed horizontal movement exceeds its
 * summed vertical movement, so children keep horizontal swipes.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private float lastY;
	private float lastX;
	private float totalDy;
	private float totalDx;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			// Moves of (5,2) and then (6,1) give totalDx 11 and totalDy 3, so this returns false.
			// ACTION_MOVE otherwise falls through into ACTION_UP, which only breaks.
			totalDx += Math.abs(x - lastX);
			totalDy += Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			// 横向滑动不做处理
			if (totalDx > totalDy) {
				return false;
			}
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
