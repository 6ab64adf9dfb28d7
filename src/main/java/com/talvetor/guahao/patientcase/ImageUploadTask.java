/*
 * Image upload subclass for the situation submit screen. After a file is uploaded, it appends each
 * returned image URL, followed by a comma, to the screen's extraText. It then posts an empty
 * message to the activity's handler, which moves on to the next image or the final submit.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Button;

import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;

import java.util.List;

class ImageUploadTask extends com.talvetor.guahao.common.ImageUploadTask {
	final ImageUploadHandler handler;

	ImageUploadTask(ImageUploadHandler ih, Activity activity, String requestId, String url,
			ProgressDialog progressDialog, Button uplddBtn) {
		super(activity, requestId, url, progressDialog, uplddBtn);
		this.handler = ih;
	}

	@Override
	public void onUploaded(CaseHistoryUploadImageEntity result) {
		List<CaseHistoryUploadImageEntity.Data> dataList = result.images;

		for (int i = 0; i < dataList.size(); i++) {
			String imageUrl = dataList.get(i).imageUrl;
			// A comma follows every URL, including the last, so two URLs give "A,B,".
			handler.activity.extraText.append(imageUrl).append(",");
		}
		// Posted even when no URLs came back, so the sequence still moves on.
		handler.activity.handler.sendEmptyMessage(0);
	}
}
