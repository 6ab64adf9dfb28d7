/*
 * Uploads a cropped avatar image and, once the upload reports success, closes the progress dialog
 * and shows the new picture on the profile page. The constructor passes the file path, upload URL
 * and dialog to the base upload task. This class keeps its own references to the dialog and the
 * bitmap so that onUploaded can use them.
 */
package com.talvetor.guahao.personal.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.talvetor.guahao.common.ImageUploadTask;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.utils.ToastUtils;

/**
 * 上传裁剪后的头像，成功后显示新头像。
 */
class AvatarUploadCallback extends ImageUploadTask {
	final MyProfileActivity activity;
	final ProgressDialog progressDialog;
	final Bitmap photo;

	AvatarUploadCallback(MyProfileActivity activity, Activity context, String filePath, String url,
			ProgressDialog progressDialog, Bitmap photo) {
		super(context, filePath, url, progressDialog);
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.photo = photo;
	}

	@Override
	public void onUploaded(CaseHistoryUploadImageEntity entity) {
		// The dialog may be null. It is cancelled only when one was given.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		activity.portraitView.setImageBitmap(photo);
		ToastUtils.show(activity, "头像上传成功");
	}
}
