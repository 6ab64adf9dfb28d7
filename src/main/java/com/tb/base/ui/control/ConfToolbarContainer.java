/*
 * A LinearLayout that takes touch gestures away from its children once the finger has dragged more
 * than 5 pixels from where it went down. Positions are measured in screen coordinates.
 * onInterceptTouchEvent records the down point and computes the straight-line distance on each
 * move. Once that distance exceeds 5, the remaining events go to this layout's own onTouchEvent
 * instead of the child.
 */
package com.tb.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ConfToolbarContainer extends LinearLayout {
	
	private double mndistanceOfTwoPs;
	private int mnlastX;
	private int mnlastY;
	private int mnDetax;
	private int mnDetay;

	public ConfToolbarContainer(Context context) {
		super(context);
	}

	public ConfToolbarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ConfToolbarContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private double distance(int ndetax, int ndetay) {
        // Euclidean length; the abs calls do not change the squares. For dx 3 and dy 4 it returns
        // 5.
        return Math.sqrt(Math.abs(ndetax) * Math.abs(ndetax) + (Math.abs(ndetay)) * Math.abs(ndetay));
    }
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-relative, so the distance does not depend on where
                // the layout sits.
                mnlastX = (int) ev.getRawX();
                mnlastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mnDetax = (int) ev.getRawX() - mnlastX;
                mnDetay = (int) ev.getRawY() - mnlastY;
                mndistanceOfTwoPs = distance(mnDetax, mnDetay);
                // The test is strictly greater than 5, so the 3,4 drag (distance 5) still leaves
                // the event with the child.
                if (mndistanceOfTwoPs > 5) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
