/*
 * Holds the title view and column container of one report detail row, plus the adapter that
 * created it.
 */
package com.talvetor.guahao.hospital.reports;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ReportDetailViewHolder {
	public TextView titleView;
	public LinearLayout columnLayout;


	final ReportDetailAdapter adapter;


	ReportDetailViewHolder(ReportDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
