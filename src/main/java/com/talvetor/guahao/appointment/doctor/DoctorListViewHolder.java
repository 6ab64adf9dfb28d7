/*
 * Caches the views of one doctor list row so they are looked up once.
 */
package com.talvetor.guahao.appointment.doctor;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorListViewHolder {
	ImageView doctorPhoto;
	TextView doctorName;
	TextView technicalTitle;
	TextView score;// 评分
	TextView orderCount;// 累计接诊
	TextView feature;
	TextView scheduleStatus;
}
