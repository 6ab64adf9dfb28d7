/*
 * Whenever the activity's popup window closes, this calls setArrowIcon(false) so the arrow icon
 * matches the closed popup.
 */
package com.talvetor.guahao.personal.me;

import android.widget.PopupWindow;

class MyOrdersDismissListener implements PopupWindow.OnDismissListener {

    final MyOrdersActivity activity;

    MyOrdersDismissListener(MyOrdersActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onDismiss() {
        activity.setArrowIcon(false);
    }

}
