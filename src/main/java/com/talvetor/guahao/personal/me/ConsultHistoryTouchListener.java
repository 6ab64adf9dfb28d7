package com.talvetor.guahao.personal.me;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the activity's popup when the view this listener is attached to is touched.
 */
class ConsultHistoryTouchListener implements View.OnTouchListener {
    final MyConsultHistoryActivity activity;

    ConsultHistoryTouchListener(final MyConsultHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // Clearing the reference makes later touches skip the dismissal until a new popup is
            // shown.
            activity.popupWindow = null;
            activity.setArrowIcon(false);
        }
        // Returns false so the touch still reaches the view's own handling.
        return false;
    }
}
