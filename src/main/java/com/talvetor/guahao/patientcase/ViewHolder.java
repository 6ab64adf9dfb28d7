/*
 * Groups the TextViews of one visit record row together with the DiseaseSituationAdapter passed to
 * its constructor.
 */
package com.talvetor.guahao.patientcase;

import android.widget.TextView;

/**
 * 就诊记录列表一行的控件。
 */
class ViewHolder {

	final DiseaseSituationAdapter parent;

	TextView lineView;
	TextView yearView;
	TextView monthDayView;
	TextView diseaseNameView;
	TextView departmentView;
	TextView hospitalView;
	TextView doctorView;
	TextView doctorAttrView;

	ViewHolder(DiseaseSituationAdapter parent) {
		this.parent = parent;
	}
}
