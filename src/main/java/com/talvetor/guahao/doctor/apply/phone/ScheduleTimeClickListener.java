/*
 * Handles taps on time slot rows: moves the selected state to the tapped row and records its slot
 * on the fragment.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.view.View;
import android.widget.AdapterView;

/*package*/class ScheduleTimeClickListener implements AdapterView.OnItemClickListener {

    final DoctorPhoneHomeFragment fragment;

    /*package*/ScheduleTimeClickListener(DoctorPhoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        ScheduleTimeAdapter adapter = (ScheduleTimeAdapter) adapterView.getAdapter();
        fragment.currentScheduleTimeView.setSelected(false);
        view.setSelected(true);
        fragment.currentScheduleTimeView = view;
        // 记录下点击的时间段

        fragment.selectedScheduleTime = adapter.getScheduleTime(position);
        // A slot with scheduleId -1 is recorded but not confirmed. Any other slot closes the
        // dialog, updates the fragment's schedule and shows its fee through the host activity,
        // which must be a DoctorPhoneHomeActivity for the cast to work.
        if (fragment.selectedScheduleTime.scheduleId != -1L) {
            fragment.scheduleDialog.dismiss();
            fragment.updateSchedule(adapter.getScheduleTime(position));
            ((DoctorPhoneHomeActivity) fragment.getActivity()).showFee(fragment.selectedScheduleTime.toLateSchedule());
        }
    }
}
