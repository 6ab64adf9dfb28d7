/*
 * Caches the time text view of one slot row so a recycled row can be refilled without looking it
 * up again.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.widget.TextView;

class ScheduleChildHolder {

  TextView timeView;
  final ScheduleChildAdapter adapter;

  ScheduleChildHolder(ScheduleChildAdapter scheduleChildAdapter) {
    adapter = scheduleChildAdapter;
  }
}
