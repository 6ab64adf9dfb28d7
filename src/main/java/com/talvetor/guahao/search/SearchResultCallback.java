/*
 * Handles a doctor lookup result for MobileSearchActivity. It shows a centered toast when nothing
 * was found and otherwise opens the doctor's home page.
 */
package com.talvetor.guahao.search;

import com.talvetor.guahao.common.utils.ToastUtils;
import com.lanberio.finddoctor.activity.R;

class SearchResultCallback implements FindDoctorCallback {

    final MobileSearchActivity activity;

    SearchResultCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(FindDoctorEntity findDoctor) {
        // A null result and an empty doctor id both count as not found. For a non-null result,
        // getDoctorId must not return null because equals is called on it.
        if(null==findDoctor||findDoctor.getDoctorId().equals("")){
            ToastUtils.showCenterToast(activity, R.string.mobile_search_null);
        } else {
            activity.openDoctorHome(findDoctor);
        }
    }
}
