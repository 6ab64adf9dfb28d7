package com.talvetor.guahao.discovery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;

import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.personal.me.DoctorHomePageTask;
import com.lanberio.finddoctor.activity.R;

class DoctorSearchTask extends DoctorHomePageTask {

    final HomeDiscoveryFragment fragment;
	
	@Override
	protected void onSuccess(Object result) throws NameNotFoundException {
		showDoctorHome((DoctorHomePageEntity)result);
	}

    protected DoctorSearchTask(HomeDiscoveryFragment fragment, Activity activity, String result) {
		super(activity, result);
		this.fragment = fragment;
	}

    protected void showDoctorHome(DoctorHomePageEntity result)
            throws NameNotFoundException {
        super.onSuccess(result);
        if (result != null) {
            DoctorHomePageEntity entity = (DoctorHomePageEntity) result;
            String doctorId = entity.getDoctorId();
            if (doctorId == null || doctorId.trim().length() == 0) {
                ToastUtils.show(fragment.getActivity(),
                        R.string.doctor_not_found);
                return;
            }
            Activity activity = fragment.getActivity();
            Intent intent = DoctorHomeActivity.createIntent(activity, doctorId);
            fragment.startActivity(intent);
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
