package com.talvetor.guahao.doctor.apply.video;

import android.content.DialogInterface;

import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;

/**
 * Click handler that opens the order detail screen for the activity's order id and then dismisses
 * the dialog.
 */
class OrderDetailOpenListener implements DialogInterface.OnClickListener {

    final DoctorVideoApplyActivity activity;

    OrderDetailOpenListener(DoctorVideoApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // orderId is a boxed Long and is unboxed here to build the detail intent.
        activity.startActivity(VideoOrderDetailActivity.intentForOrderId(
                activity, activity.orderId.longValue()));
        dialog.dismiss();
    }
}
