/*
 * Caches the child views of one review row, so AppraiseAdapter can rebind recycled rows without
 * findViewById. It is stored as the row's tag, and its fields are filled in
 * AppraiseAdapter.getView.
 */
package com.talvetor.guahao.hospital.home;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class ViewHolder {
	final AppraiseAdapter adapter;
	TextView disease;
	TextView name;
	TextView description;
	TextView afterTime;
	TextView time;
	LinearLayout addLayout;
	TextView addDescription;
	TextView addAfterTime;
	TextView addTime;
	TextView addName;
	RatingBar rating;
	ViewHolder(AppraiseAdapter appraiseAdapter) {
		adapter = appraiseAdapter;
	}
}
