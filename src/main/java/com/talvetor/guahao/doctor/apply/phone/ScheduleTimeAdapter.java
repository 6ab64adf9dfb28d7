/*
 * List adapter for one day's time slots, shown in the fragment's schedule dialog. Each row shows
 * the slot's time text and marks the slot matching the fragment's selectedScheduleTime in orange
 * with a visible flag. When no real slot is selected yet, binding the first row makes it the
 * selection. The adapter therefore both reads and writes the fragment's shared selection state,
 * which ScheduleTimeClickListener also updates.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.List;

/**
 * 用于填充时间段的Adapter
 */
/*package*/class ScheduleTimeAdapter extends BaseAdapter {

    final DoctorPhoneHomeFragment fragment;

    private Context context;
    private List<PhoneConsultScheduleListEntity.ScheduleTime> scheduleTimes;

    public ScheduleTimeAdapter(DoctorPhoneHomeFragment fragment, Context context, List scheduleTimes) {
        this.fragment = fragment;
        this.context = context;
        this.scheduleTimes = scheduleTimes;
    }

    @Override
    public int getCount() {
        return scheduleTimes.size();
    }

    public PhoneConsultScheduleListEntity.ScheduleTime getScheduleTime(int position) {
        return scheduleTimes.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getScheduleTime(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id; slots carry no stable id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        // Reuses a recycled row when given one; a new row is inflated without a parent.
        if (convertView == null) {
            layout = (LinearLayout) fragment.layoutInflater.inflate(R.layout.doctor_phone_home_schedule_time, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        TextView scheduleTimeText = (TextView) layout.findViewById(R.id.schedule_time_text);
        ImageView selectFlag = (ImageView) layout.findViewById(R.id.schedule_select_flag);

        PhoneConsultScheduleListEntity.ScheduleTime scheduleTime = scheduleTimes.get(position);
        scheduleTimeText.setText(scheduleTime.getScheduleTime());

        // A selection that is null or has scheduleId -1 counts as none; for example, with none,
        // binding position 0 selects that slot.
        if ((fragment.selectedScheduleTime == null || fragment.selectedScheduleTime.getScheduleId() == -1L)
                && position == 0) {
            fragment.selectedScheduleTime = scheduleTime;
        }
        // Rows match by scheduleId, so a slot with the selected id is highlighted whichever object
        // it is.
        if (scheduleTime.getScheduleId() == fragment.selectedScheduleTime.getScheduleId()) {
            // The highlighted row's text view becomes the fragment's current time view, which the
            // click listener later deselects.
            fragment.currentScheduleTimeView = scheduleTimeText;
            ((TextView) fragment.currentScheduleTimeView).setTextColor(
                    fragment.getResources().getColor(R.color.common_orange_guahao)
            );
            selectFlag.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may still carry the highlight, so the normal colour and hidden flag
            // are reset here.
            scheduleTimeText.setTextColor(
                    fragment.getResources().getColor(R.color.text_color_1)
            );
            selectFlag.setVisibility(View.INVISIBLE);
        }
        return layout;
    }
}
