/*
 * Handles the close button of the dialog shown when the appointment form fails to load.
 */
package com.talvetor.guahao.appointment.order;

import android.content.DialogInterface;

/**
 * 表单加载失败对话框的“返回”
 */
class CloseClickListener implements DialogInterface.OnClickListener {

    final AppointmentInfoActivity activity;

    CloseClickListener(AppointmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, and then the whole appointment screen is finished, not
        // just the dialog.
        dialog.dismiss();
        activity.finish();
    }
}
