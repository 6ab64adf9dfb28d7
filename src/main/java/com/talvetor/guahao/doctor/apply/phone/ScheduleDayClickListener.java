/*
 * Handles taps on schedule day views: it moves the selected state from the previous day to the
 * tapped one, records the day's tagged entity on the fragment, and rebuilds the time slot view for
 * it.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.view.View;

/*package*/class ScheduleDayClickListener implements View.OnClickListener {

    final DoctorPhoneHomeFragment fragment;

    /*package*/ScheduleDayClickListener(DoctorPhoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A tap on the day that is already selected does nothing.
        if (fragment.currentScheduleDay != v) {
            if (fragment.currentScheduleDay != null) {
                fragment.currentScheduleDay.setSelected(false);
            }
            v.setSelected(true);
            fragment.currentScheduleDay = v;
            // Each day view must carry a PhoneConsultScheduleListEntity as its tag.
            fragment.currentDayEntity = (PhoneConsultScheduleListEntity) v.getTag();
            PhoneConsultScheduleListEntity entity = (PhoneConsultScheduleListEntity) v.getTag();
            fragment.initTimeScheduleView(entity.getSchedules());
        }
    }
}
