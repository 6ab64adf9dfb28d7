/*
 * Holds references to the child views of one image-consult history row, along with the
 * ImageConsultHistoryAdapter passed in.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ImageConsultHistoryViewHolder {

	final ImageConsultHistoryAdapter adapter;

	LinearLayout layout;
	ImageView isReadIv;
	ImageView doctorPhotoIv;
	TextView doctorNameTv;
	TextView doctorTitleTv;
	TextView timeTv;
	TextView statusTv;
	ImageView diseaseIconIv;
	TextView diseaseTv;
	TextView goEvaluateTv;
	TextView deleteConsultTv;

	ImageConsultHistoryViewHolder(ImageConsultHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
