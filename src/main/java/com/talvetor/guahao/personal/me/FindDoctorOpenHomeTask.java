/*
 * Loads a doctor's home-page data for a given id through DoctorHomePageTask. When the result
 * arrives, it opens DoctorHomeActivity for the doctor id found in that result. If that id is null
 * or blank, it shows a not-found toast instead.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.lanberio.finddoctor.activity.R;

class FindDoctorOpenHomeTask extends DoctorHomePageTask {
    final FindDoctorActivity activity;
    protected FindDoctorOpenHomeTask(FindDoctorActivity activity, Activity context, String id) {
        super(context, id);
        this.activity = activity;
    }

    /**
     * Adds nothing to the base error handling.
     */
    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }

    @Override
    protected void onSuccess(Object doctor) throws PackageManager.NameNotFoundException {
        openDoctorHome((DoctorHomePageEntity)doctor);
    }

    protected void openDoctorHome(DoctorHomePageEntity result)
            throws PackageManager.NameNotFoundException {
        // Base success handling runs first. A null result then ends the method with neither a
        // toast nor navigation.
        super.onSuccess(result);
        if (result != null) {
            String id = result.getDoctorId();
            if (id == null || id.trim().length() == 0) {
                ToastUtils.show(activity, R.string.doctor_not_found);
            } else {
                // The intent uses the id from the server response, not the id the task was created
                // with.
                Intent intent = DoctorHomeActivity.createIntent(activity, id);
                activity.startActivity(intent);
            }
        }
    }
}
