/*
 * Caches references to one comment row's views, with a second set for an appended comment,
 * together with the adapter the row belongs to.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {

	final CommentAdapter adapter;

	TextView diseaseNameTv;
	TextView userNameTv;
	TextView contentTv;
	TextView dateTv;
	TextView afterDayTv;
	TextView effectTv;
	TextView attitudeTv;
	RatingBar attitudeRatingBar;
	View containerView;
	TextView appendUserNameTv;
	TextView appendContentTv;
	TextView appendDateTv;
	TextView appendAfterDayTv;

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
