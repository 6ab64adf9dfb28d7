/*
 * Sends an online-reminder request for a doctor's schedule through the stub. On success it reloads
 * the schedule with type 1 and flag 1, so the consult button and status reflect the new reminder
 * state.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class ScheduleSubmitTask extends BaseAsyncTask {

        final DoctorVideoHomeActivity activity;
        private String doctorId;
        private long scheduleId;

        @Override
        public Object call() throws OperationFailedException,
                JSONException {
            return sendRequest();
        }

        @Override
        protected void onSuccess(Object result)
                throws PackageManager.NameNotFoundException {
            afterSubmit((Integer) result);
        }

        protected ScheduleSubmitTask(DoctorVideoHomeActivity activity, String doctorId, long scheduleId) {
            super(activity);
            this.activity = activity;
            this.doctorId = doctorId;
            this.scheduleId = scheduleId;
        }

        public Integer sendRequest() throws OperationFailedException,
                JSONException {
            activity.mStub.setDoctorOnlineRemind(doctorId, scheduleId);
            // The task has no real result; the cast to Integer in onSuccess passes null through.
            return null;
        }

        protected void afterSubmit(Integer result)
                throws PackageManager.NameNotFoundException {
            super.onSuccess(result);
            // The reload starts only after the reminder call succeeds; a failure leaves the screen
            // unchanged.
            new ScheduleLoadTask(activity, activity, doctorId, 1, 1).execute();
        }
    }
