/*
 * After a boolean check succeeds, opens the purchase screen for the chosen schedule, carrying the
 * activity's doctor and diseaseIdentify. The Boolean value itself is not examined, and errors do
 * nothing.
 */
package com.talvetor.guahao.doctor.apply.phone;

/*package*/class ScheduleBuyListener implements BooleanCallback {

    final DoctorPhoneHomeActivity activity;
    final PhoneConsultLateScheduleEntity.Schedules schedule;

    /*package*/ScheduleBuyListener(DoctorPhoneHomeActivity activity,
                                   PhoneConsultLateScheduleEntity.Schedules schedule) {
        this.activity = activity;
        this.schedule = schedule;
    }

    @Override
    public void onBooleanResult(Boolean result) {
        activity.startActivity(
                DoctorPhoneBuyActivity.newIntent(activity, activity.doctorEntity, schedule, activity.diseaseIdentify)
        );
    }

    @Override
    public void onError(Exception e) {
        // empty
    }
}
