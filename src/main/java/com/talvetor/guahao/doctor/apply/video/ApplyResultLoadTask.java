/*
 * Background task that sends an already built video apply request through the activity's stub and
 * passes the returned consult id, order number, paid flag and fee to the activity. call fetches
 * the result, and onSuccess casts it and forwards it to applyResult. On any exception it clears
 * the activity's static submitting flag so the user can submit again.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class ApplyResultLoadTask extends BaseAsyncTask {

        final DoctorApplyVideoActivity activity;
        /**
         * Set by the constructor and sent unchanged; this task never builds or alters the request.
         */
        DoctorVideoApplyReq request;

        @Override
        public Object call() throws OperationFailedException, JSONException {
            return loadApplyResult();
        }

        @Override
        protected void onSuccess(Object result)
                throws PackageManager.NameNotFoundException {
            applyResult((DoctorVideoApplyResultEntity) result);
        }

        protected ApplyResultLoadTask(DoctorApplyVideoActivity activity, Activity a, DoctorVideoApplyReq doctorVideoApplyReq) {
            super(a);
            this.activity = activity;
            this.request = doctorVideoApplyReq;
        }

        public DoctorVideoApplyResultEntity loadApplyResult()
                throws OperationFailedException, JSONException {
            return activity.mStub.submitVideoApply(request);
        }

        protected void applyResult(DoctorVideoApplyResultEntity result)
                throws PackageManager.NameNotFoundException {
            // Base success handling runs before the activity reacts, and only then are the four
            // result fields forwarded.
            super.onSuccess(result);
            activity.handleApplyResult(result.consultId, result.orderNo, result.paid, result.fee);
        }

        @Override
        protected void onException(Exception ex) {
            super.onException(ex);
            // The success path leaves the shared static flag alone; only a failure resets it here.
            DoctorApplyVideoActivity.submitting = false;
        }
    }
