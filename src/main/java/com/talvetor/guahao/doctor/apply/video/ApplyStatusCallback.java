/*
 * Checks the consult status result: statuses 0, 4 and 5 let the activity submit with a null
 * request, other statuses show the server's message, and errors are silently ignored.
 */
package com.talvetor.guahao.doctor.apply.video;

import com.talvetor.guahao.doctor.home.ConsultResult;
import com.talvetor.guahao.doctor.home.TrendsCallback;

class ApplyStatusCallback implements TrendsCallback {

    final DoctorApplyVideoActivity activity;

    ApplyStatusCallback(DoctorApplyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ConsultResult result) {
        if (result.getStatus() == 0 || result.getStatus() == 4 || result.getStatus() == 5) {
            activity.submitApply(null);
        } else {
            activity.showError(result.getMessage());
        }
    }

    @Override
    public void onError(Exception e) {
        return;
    }
}
