/*
 * Closes the appointment screen when the form-load error dialog is cancelled.
 */
package com.talvetor.guahao.appointment.order;

import android.content.DialogInterface;

/**
 * 取消表单加载失败的对话框时关闭预约页
 */
class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    final AppointmentInfoActivity activity;

    FinishOnCancelListener(AppointmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog (for example with the back key) finishes the screen, the same
        // outcome as the dialog's close button.
        activity.finish();
    }
}
