/*
 * Handles picking a hospital in the schedule fragment. It shows the hospital's name, stores it
 * with its first department as the current selection, rebuilds the department tabs, and slides the
 * hospital picker out of view.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanberio.finddoctor.activity.R;

class HospitalSelectListener implements View.OnClickListener {
    final DoctorScheduleFragment fragment;
    private DoctorHomePageEntity.DoctorHospital hospital;


    public HospitalSelectListener(DoctorScheduleFragment fragment, DoctorHomePageEntity.DoctorHospital hospital) {
        this.fragment = fragment;
        this.hospital = hospital;
    }

    @Override
    public void onClick(View view) {
        fragment.doctorPoint.setText(hospital.getHospitalName());
        fragment.mhospital = hospital;
        //默认选第一个科室
        fragment.mDept = (DoctorHomePageEntity.DoctorDeptertment) fragment.mhospital.getDepartments().get(0);
        fragment.showDeptView();
        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.push_bottom_leave);
        fragment.pointView.startAnimation(animation);
        fragment.pointView.setVisibility(View.GONE);
    }
}
