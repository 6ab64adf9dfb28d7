/*
 * A touch on the watched view closes the activity's popup if it is showing, drops the reference to
 * it and resets the arrow icon. The listener always returns false, so the touch is never consumed
 * and the view handles it as usual.
 */
package com.talvetor.guahao.personal.me;

import android.view.MotionEvent;
import android.view.View;

class MyOrdersTouchListener implements View.OnTouchListener {

    final MyOrdersActivity activity;

    MyOrdersTouchListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // Clearing the field makes later touches skip this branch until a new popup is
            // assigned.
            activity.popupWindow = null;

            activity.setArrowIcon(false);

            return false;
        }

        return false;
    }

}
