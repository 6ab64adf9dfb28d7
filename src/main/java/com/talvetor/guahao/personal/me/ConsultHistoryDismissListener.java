/*
 * Implements the popup dismiss listener by calling the activity's setArrowIcon(false) each time
 * the popup it is attached to closes, so the arrow returns to its collapsed look.
 */
package com.talvetor.guahao.personal.me;

import android.widget.PopupWindow;

class ConsultHistoryDismissListener implements PopupWindow.OnDismissListener {
    final MyConsultHistoryActivity activity;

    ConsultHistoryDismissListener(final MyConsultHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when this popup window is dismissed.
     */
    @Override
    public void onDismiss() {
        activity.setArrowIcon(false);
    }
}
