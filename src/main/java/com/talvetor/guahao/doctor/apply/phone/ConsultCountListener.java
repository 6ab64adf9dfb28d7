/*
 * Forwards loaded consult count info to the fragment's updateConsultCount; load errors are dropped
 * without any UI change.
 */
package com.talvetor.guahao.doctor.apply.phone;

import com.talvetor.guahao.consult.base.ConsultCountCallback;
import com.talvetor.guahao.consult.base.ConsultCountInfo;

/*package*/class ConsultCountListener implements ConsultCountCallback {

    final DoctorPhoneHomeFragment fragment;

    /*package*/ ConsultCountListener(DoctorPhoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        // empty
    }

    @Override
    public void onLoaded(ConsultCountInfo result) {
        fragment.updateConsultCount(result);
    }
}
