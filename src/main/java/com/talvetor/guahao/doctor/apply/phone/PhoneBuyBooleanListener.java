/*
 * After a boolean check succeeds, creates the order, passing true only when the schedule's
 * activityId is positive; a failed check finishes the activity.
 */
package com.talvetor.guahao.doctor.apply.phone;

/*package*/class PhoneBuyBooleanListener implements BooleanCallback {

    final DoctorPhoneBuyActivity activity;

    /*package*/ PhoneBuyBooleanListener(DoctorPhoneBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBooleanResult(Boolean result) {
        activity.createOrder(activity.scheduleEntity.activityId > 0);
    }

    @Override
    public void onError(Exception e) {
        activity.finish();
    }
}
