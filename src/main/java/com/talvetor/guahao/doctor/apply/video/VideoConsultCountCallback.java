/*
 * Passes loaded consult count info straight to the fragment's updateConsultCount; errors are
 * ignored, so the fragment keeps whatever count it already shows.
 */
package com.talvetor.guahao.doctor.apply.video;

import com.talvetor.guahao.consult.base.ConsultCountInfo;

class VideoConsultCountCallback implements com.talvetor.guahao.consult.base.ConsultCountCallback {

    final DoctorVideoHomeFragment fragment;

    VideoConsultCountCallback(DoctorVideoHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ConsultCountInfo consultCountInfo) {
        fragment.updateConsultCount(consultCountInfo);
    }

    @Override
    public void onError(Exception e) {
        return;
    }
}
