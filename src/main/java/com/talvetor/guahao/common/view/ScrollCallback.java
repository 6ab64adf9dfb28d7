/*
 * Used by ScheduleDialog as its Dialog; routes the back key through ScheduleDialog.dismiss so that
 * its listener is notified.
 */
package com.talvetor.guahao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

class ScrollCallback extends Dialog {
    final ScheduleDialog scheduleDialog;

    public ScrollCallback(ScheduleDialog scheduleDialog, Context context, int theme) {
        super(context, theme);
        this.scheduleDialog = scheduleDialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.scheduleDialog.dismiss();
        }
        // After dismiss, the key is still passed on to the default Dialog handling.
        return super.onKeyDown(keyCode, event);
    }
}
