/*
 * Caches the views of one schedule day row, which are the weekday icon, weekday name, date text
 * and slot grid, so recycled rows skip repeated view lookups.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.view.NoScrollGridView;

class ScheduleWeekHolder {

  ImageView weekIcon;
  TextView weekName;
  TextView scheduleDate;
  NoScrollGridView scheduleGrid;
  final ScheduleWeekAdapter adapter;

  ScheduleWeekHolder(ScheduleWeekAdapter scheduleWeekAdapter) {
    adapter = scheduleWeekAdapter;
  }
}
