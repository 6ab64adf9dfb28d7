/*
 * Drives image uploads one at a time for the situation submit screen. Each message handles the
 * next entry of activity.imageUrls: a network URL is appended directly, and a local path starts an
 * upload. Once every entry is handled, it starts the submit task with the collected URLs,
 * separated by commas.
 */
package com.talvetor.guahao.patientcase;

import android.os.Handler;
import android.os.Message;
import android.webkit.URLUtil;

class ImageUploadHandler extends Handler {
	final DiseaseSituationSubmitActivity activity;

	/**
	 * Counts handled messages; index - 1 is the position of the image being processed.
	 */
	int index = 0;

	ImageUploadHandler(DiseaseSituationSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Post-increment: with two images, the first two messages handle entries 0 and 1, and the
		// third finds 2 < 2 false and submits.
		if (index++ < activity.imageUrls.size()) {
			String imagePath = activity.imageUrls.get(index-1);
			if (URLUtil.isNetworkUrl(imagePath)) {
				// A network URL needs no upload, so the next message is posted at once.
				activity.extraText.append(imagePath).append(",");
				activity.handler.sendEmptyMessage(0);
			} else {
				new ImageUploadTask(this, activity, activity.imageUrls.get(index - 1),
						"/upload/patientmedical", activity.progressDialog, null).execute();
			}
		} else {
			// all images handled, submit the situation with the collected urls

			new DiseaseSituationSubmitTask(activity, activity, activity.dossierId, activity.orderNo,
					activity.visitType, activity.diseaseId, activity.diseaseName, activity.diseaseDesc,
					activity.extraText.toString()).execute();

		}
	}
}
