/*
 * Downloads a verification image and shows it on the phone-verification screen. The request URL is
 * built once in the constructor from the server base URL, the client token, the doctor id and the
 * shift case id. call fetches the bitmap in the background, and onSuccess runs the base success
 * handling before setting the image view.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerApi;
import com.talvetor.guahao.common.server.crypto.ServerConfig;

import java.io.IOException;

class ImageCodeTask extends BaseAsyncTask {

	final VerifyPhoneActivity activity;
	@Inject
	private ServerApi client;
	private String imageUrl = null;

	@Override
	public Object call() throws IOException {
		return loadImage();
	}

	@Override
	public void onSuccess(Object t) throws PackageManager.NameNotFoundException {
		showImage((Bitmap) t);
	}

	protected ImageCodeTask(VerifyPhoneActivity activity, Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
		buildImageUrl();
	}

	/**
	 * Runs from the constructor, so client must already be non-null there. The token and ids are
	 * read only once, so later changes never reach this URL.
	 */
	private void buildImageUrl() {
		imageUrl = String.format("%s/rest/imageCode?token=%s&extend=%s_%s",
				ServerConfig.baseUrl, client.getToken(),
				activity.doctorBrief.getDoctorId(), activity.shiftTable.getShiftCaseId());
	}

	public Bitmap loadImage() throws IOException {
		return client.downloadBitmap(imageUrl);
	}

	public void showImage(Bitmap bitmap) throws PackageManager.NameNotFoundException {
		super.onSuccess(bitmap);
		activity.imageCodeView.setImageBitmap(bitmap);
	}
}
