/*
 * Asks the server whether the user can apply for a video consult with a doctor, then acts on the
 * returned status. With showPrompt set it shows a dialog or opens the apply screen. Without it,
 * only status 2 has an effect: it stores the consult id, sets the activity status to 5 and
 * relabels the consult button. ScheduleLoadTask runs it in the silent mode after loading a
 * schedule.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.doctor.home.ConsultResult;

import org.json.JSONException;

class OrderStatusLoadTask extends BaseAsyncTask {

        final DoctorVideoHomeActivity activity;
        private String doctorId;
        /**
         * Sent to canApplyVideo as given; ScheduleLoadTask passes the selected schedule's id here.
         */
        private long orderId;
        private boolean showPrompt;

        @Override
        public Object call() throws OperationFailedException,
                JSONException {
            return loadOrderStatus();
        }

        @Override
        protected void onSuccess(Object result)
                throws PackageManager.NameNotFoundException {
            handleOrderStatus((ConsultResult) result);
        }

        protected OrderStatusLoadTask(DoctorVideoHomeActivity activity, Activity a, String doctorId, long orderId, boolean showPrompt) {
            super(a);
            this.activity = activity;
            this.doctorId = doctorId;
            this.orderId = orderId;
            this.showPrompt = showPrompt;
        }

        public ConsultResult loadOrderStatus()
                throws OperationFailedException, JSONException {
            return activity.mStub.canApplyVideo(doctorId, orderId);
        }

        protected void handleOrderStatus(ConsultResult result)
                throws PackageManager.NameNotFoundException {
            super.onSuccess(result);
            // Statuses 1 and 3 only show the server message in an error dialog, and only when
            // prompting.
            if (result.getStatus() == 1) {
                if (showPrompt) {
                    activity.showErrorDialog(result.getMessage());
                }
            } else if (result.getStatus() == 2) {
                // The consult id is stored in both modes, so later actions on the activity can use
                // it.
                activity.consultId = result.getConsultId();
                if (showPrompt) {
                    activity.showErrorDetailDialog(result.getMessage());
                } else {
                    // Silent mode marks the activity with status 5 and changes the button label
                    // instead of showing a dialog.
                    activity.status = 5;
                    activity.consultDoctorBtn.setText("查看订单详情");
                }
            } else if (result.getStatus() == 3) {
                if (showPrompt) {
                    activity.showErrorDialog(result.getMessage());
                }
            } else if (result.getStatus() == 4 || result.getStatus() == 5) {
                // Statuses 4 and 5 share the cancel dialog.
                if (showPrompt) {
                    activity.showCancelDialog(result.getMessage());
                }
            } else {
                // Any other status, including 0, opens the apply screen for the activity's
                // schedule when prompting, unless the SDK is below 14.
                if (showPrompt) {
                    if (Build.VERSION.SDK_INT < 14) {
                        activity.showLowSdkError();
                    } else {
                        final Intent intent = DoctorApplyVideoActivity.createIntent(activity.getBaseContext(), activity.schedule);
                        activity.startActivity(intent);
                    }
                }
            }
        }

        @Override
        protected void onException(Exception ex) {
            super.onException(ex);
        }
    }
