/*
 * Lists the time slots of one schedule day, one row per entity showing its date and time. A row is
 * inflated with a new holder only when Android passes no view to recycle. Otherwise the holder
 * stored in the view's tag is reused, so findViewById is not repeated for every row.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

class ScheduleChildAdapter extends BaseListAdapter<VideoConsultScheduleEntity> {

  final VideoConsultScheduleActivity activity;

  public ScheduleChildAdapter(VideoConsultScheduleActivity activity, Activity context, List list) {
    super(context, list);
    this.activity = activity;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ScheduleChildHolder holder;
    VideoConsultScheduleEntity scheduleEntity = items.get(position);
    // A null view means there is nothing to recycle, so the row layout and its holder are created
    // and linked through the tag.
    if (view == null) {
      view = LayoutInflater.from(activity).inflate(R.layout.video_consult_schedule_child_item,
          null);
      holder = new ScheduleChildHolder(this);
      holder.timeView = (TextView) view.findViewById(R.id.schedule_time);
      view.setTag(holder);
    } else {
      holder = (ScheduleChildHolder) view.getTag();
    }

    // The format string takes two arguments, date first and time second; changing its placeholders
    // changes what every row shows.
    holder.timeView.setText(String.format(activity.getString(R.string.video_schedule_time), scheduleEntity.getDate(), scheduleEntity.getTime()));
    return view;
  }
}
