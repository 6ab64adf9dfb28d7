/*
 * Holds the views of one doctor row, found once at inflation so reused rows skip lookups.
 */
package com.talvetor.guahao.search;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder {
	ImageView photo;
	TextView expertGroupName;
	TextView doctorName;
	TextView technical;
	TextView hospital;
	TextView department;
	TextView score;
	TextView orderCount;
	TextView feature;
	TextView scheduleStatus;

	ImageView orderIcon;
	ImageView consultIcon;
}
