/*
 * Passes a loaded latest schedule to the fragment's initLateSchedule; on failure it calls the
 * fragment's setConsultEnable instead.
 */
package com.talvetor.guahao.doctor.apply.phone;

/*package*/class HomeLateScheduleListener implements LateScheduleCallback {

    final DoctorPhoneHomeFragment fragment;

    /*package*/ HomeLateScheduleListener(DoctorPhoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.setConsultEnable();
    }

    @Override
    public void onLateScheduleLoaded(PhoneConsultLateScheduleEntity result) {
        fragment.initLateSchedule(result);
    }

}
