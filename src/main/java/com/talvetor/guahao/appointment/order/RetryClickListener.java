/*
 * Handles the retry button of the dialog shown when the appointment form fails to load.
 */
package com.talvetor.guahao.appointment.order;

import android.content.DialogInterface;

/**
 * 表单加载失败对话框的“重试”
 */
class RetryClickListener implements DialogInterface.OnClickListener {

    final AppointmentInfoActivity activity;

    RetryClickListener(AppointmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed before reloading. No retry count is kept, so the user can retry
        // any number of times.
        activity.loadForm();
    }
}
