/*
 * A callback that receives a raw MotionEvent to observe.
 */
package com.talvetor.guahao.common.view;

import android.view.MotionEvent;

public interface TouchEventListener {

	public void onTouchEvent(MotionEvent event);
	
}
