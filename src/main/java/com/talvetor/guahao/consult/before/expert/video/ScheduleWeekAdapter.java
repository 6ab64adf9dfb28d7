/*
 * Shows one row per schedule day, with a weekday icon and name, a date line and a nested grid of
 * that day's time slots. Rows are recycled through a ScheduleWeekHolder kept in the view tag. Each
 * bind reads the weekday from the entity, hides the weekday views when it is outside 1 to 7, and
 * gives the grid a fresh ScheduleChildAdapter over the day's slots.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.view.NoScrollGridView;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

class ScheduleWeekAdapter extends BaseListAdapter<VideoConsultScheduleListEntity> {

  final VideoConsultScheduleActivity activity;

  public ScheduleWeekAdapter(VideoConsultScheduleActivity activity, Activity context, List list) {
    super(context, list);
    this.activity = activity;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ScheduleWeekHolder holder;
    VideoConsultScheduleListEntity scheduleEntity = items.get(position);
    if (view == null) {
      view = LayoutInflater.from(activity).inflate(R.layout.video_consult_schedule_item, null);
      holder = new ScheduleWeekHolder(this);
      holder.weekIcon = (ImageView) view.findViewById(R.id.week_icon);
      holder.weekName = (TextView) view.findViewById(R.id.week_name);
      holder.scheduleDate = (TextView) view.findViewById(R.id.schedule_date);
      holder.scheduleGrid = (NoScrollGridView) view.findViewById(R.id.schedules);
      view.setTag(holder);
    } else {
      holder = (ScheduleWeekHolder) view.getTag();
    }

    // The entity's total is used as a 1-based weekday, so 1 selects element 0 of both weekIcons
    // and weekNames, and 7 selects element 6.
    int dayOfWeek = scheduleEntity.getTotal();
    // Values such as 0 or 8 would index outside the arrays, so both weekday views are hidden
    // instead.
    if (dayOfWeek < 1 || dayOfWeek > 7) {
      holder.weekIcon.setVisibility(View.GONE);
      holder.weekName.setVisibility(View.GONE);
    } else {
      // Visibility is set again here because a recycled row may have been hidden for an earlier
      // item that was out of range.
      holder.weekIcon.setVisibility(View.VISIBLE);
      holder.weekName.setVisibility(View.VISIBLE);
      holder.weekIcon.setImageResource(VideoConsultScheduleActivity.weekIcons[dayOfWeek - 1]);
      holder.weekName.setText(activity.weekNames[dayOfWeek - 1]);
    }

    holder.scheduleDate.setText(scheduleEntity.getMsg());

    // A new child adapter is built on every bind, so a recycled grid never shows the slots of the
    // day it held before.
    ScheduleChildAdapter childAdapter = new ScheduleChildAdapter(activity, activity, scheduleEntity.getSchedules());
    holder.scheduleGrid.setAdapter(childAdapter);

    return view;
  }
}
