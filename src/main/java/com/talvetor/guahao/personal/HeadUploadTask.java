/*
 * Uploads a new avatar image and redraws the fragment's round avatar from the local file when the
 * server reports success.
 */
package com.talvetor.guahao.personal;

import android.app.Activity;
import android.app.ProgressDialog;

import com.image.loader.DisplayOptions;
import com.talvetor.guahao.common.ImageUploadTask;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ToastUtils;

import java.io.File;

class HeadUploadTask extends ImageUploadTask {

	final HomeMeFragment fragment;
	final String imagePath;

	/**
	 * Two paths arrive: imagePath goes to the superclass for the upload, while imagePath1 is kept
	 * in this class's field as the file to display.
	 */
	HeadUploadTask(HomeMeFragment fragment, Activity activity, String
			imagePath, String url, ProgressDialog progressDialog, String imagePath1) {
		super(activity, imagePath, url, progressDialog);
		this.fragment = fragment;
		this.imagePath = imagePath1;
	}

	@Override
	public void onUploaded(CaseHistoryUploadImageEntity result) {
		// Cancelled before the result is checked, so the dialog closes on failure as well as
		// success.
		fragment.progressDialog.cancel();
		String r = result.getHistoryId();
		// Only a history id of "0" counts as success; any other value leaves the old avatar and
		// shows no toast.
		if (r.equals("0")) {
			DisplayOptions displayOptions = ImageOptions
					.getDisplayOptions(fragment.getActivity());
			// Clearing the memory cache first keeps the loader from reusing a bitmap it already
			// holds.
			fragment.mImageLoader.clearMemoryCache();
			fragment.mImageLoader
					.displayImage(new File(imagePath),fragment.roundImage,
							displayOptions, 0);
			fragment.hasSetted = true;
			ToastUtils.show(fragment.getActivity(), "头像上传成功");
		}
	}
}
