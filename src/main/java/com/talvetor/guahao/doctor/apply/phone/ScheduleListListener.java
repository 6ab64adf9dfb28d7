/*
 * Passes loaded schedule days to the fragment's initScheduleDay; load errors are dropped and leave
 * the fragment untouched.
 */
package com.talvetor.guahao.doctor.apply.phone;

import java.util.List;

class ScheduleListListener implements ScheduleListCallback {

    final DoctorPhoneHomeFragment fragment;

    ScheduleListListener(DoctorPhoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScheduleListLoaded(List<PhoneConsultScheduleListEntity> result) {
        fragment.initScheduleDay(result);
    }

    @Override
    public void onError(Exception e) {
        // empty
    }
}
