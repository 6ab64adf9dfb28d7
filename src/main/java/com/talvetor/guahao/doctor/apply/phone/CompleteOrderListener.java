/*
 * Upload callback for the complete-order screen: on success it sets the activity result to OK and
 * passes the returned Long to finishWithDetail; errors are ignored.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;

/*package*/class CompleteOrderListener implements UploadCallback {

    final DoctorPhoneCompleteOrderActivity activity;

    /*package*/CompleteOrderListener(DoctorPhoneCompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadSuccess(Long result) {
        // The result code is set before finishWithDetail runs, so it is already in place at that
        // call.
        activity.setResult(Activity.RESULT_OK);
        activity.finishWithDetail(result);
    }

    @Override
    public void onError(Exception e) {
        // empty
    }
}
