/*
 * Loads a doctor's home page from a link through DoctorHomePageTask and, on success, opens
 * DoctorHomeActivity for that doctor from AttentionDoctorActivity.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.lanberio.finddoctor.activity.R;

class OpenDoctorHomeTask extends DoctorHomePageTask
{
    final AttentionDoctorActivity activity;

    /**
     * The AttentionDoctorActivity shows the toast and starts the screen; the separate Activity
     * argument goes to the base task.
     */
    protected OpenDoctorHomeTask(AttentionDoctorActivity attentiondoctoractivity, Activity activity, String s)
    {
        super(activity, s);
        this.activity = attentiondoctoractivity;
    }

    protected void onSuccess(Object obj)
        throws android.content.pm.PackageManager.NameNotFoundException
    {
        openDoctorHome((DoctorHomePageEntity)obj);
    }

    protected void openDoctorHome(DoctorHomePageEntity doctorhomepageentity)
        throws android.content.pm.PackageManager.NameNotFoundException
    {
        super.onSuccess(doctorhomepageentity);
        // A null result opens nothing; a null or blank doctor id shows a doctor-not-found toast
        // instead of opening the page.
        if (doctorhomepageentity != null)
        {
            String s = doctorhomepageentity.getDoctorId();
            if (s == null || s.trim().length() == 0)
            {
                ToastUtils.show(activity, R.string.doctor_not_found);
            } else
            {
                Intent intent = DoctorHomeActivity.createIntent(context, s);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void onException(Exception exception)
    {
        // Failures get only the base task's handling.
        super.onException(exception);
    }
}
