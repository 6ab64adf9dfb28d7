/*
 * Holds the four text views of one schedule row, plus the adapter that created it.
 */
package com.talvetor.guahao.doctor.home;

import android.widget.TextView;

final class ScheduleViewHolder {
  final ScheduleAdapter adapter;

  ScheduleViewHolder(ScheduleAdapter adapter) {
    this.adapter = adapter;
  }

  public TextView timeTv;
  public TextView clinicTypeTv;
  public TextView priceTv;
  public TextView statusTv;
}
