/*
 * Caches the child views of one hospital favourite row so a recycled row can be rebound without
 * repeating the findViewById lookups.
 */
package com.talvetor.guahao.personal.me;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HospitalViewHolder {
	TextView nameText;
	TextView detailText;
	TextView scoreText;
	LinearLayout starContainer;
	ImageView photo;

	/** 外部适配器 */
	final HospitalFavAdapter adapter;

	HospitalViewHolder(HospitalFavAdapter adapter) {
		this.adapter = adapter;
	}
}
