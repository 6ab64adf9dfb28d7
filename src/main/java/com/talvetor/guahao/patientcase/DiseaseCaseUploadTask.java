/*
 * Submits a completed case record. For the main images and then the remark images, each local file
 * is uploaded and replaced by the URLs the server returns, while network URLs are kept as they
 * are. Each list is then joined into one string and sent with the text fields through
 * addPerfectRecord. The first missing file or failed upload stops the whole submit with an
 * OperationFailedException. Both success and failure reach the optional UploadCallback after the
 * base handling.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.URLUtil;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.StringListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DiseaseCaseUploadTask extends BaseAsyncTask {

	@Inject
	private ServerStub mStub;
	/**
	 * Server folder path sent with every image upload made by this task.
	 */
	private String uploadPath = "/upload/patientmedical";

	private String patientId;
	private String diagnosis;
	private String report;
	private String enjoin;
	private String recipe;
	private List<String> imagePaths;

	private String remark;
	private List<String> remarkImagePaths;
	private UploadCallback callback;

	protected DiseaseCaseUploadTask(Activity activity, String patientId, String diagnosis, String report,
			String enjoin, String recipe, List<String> imagePaths, String remark, List<String> remarkImagePaths,
			UploadCallback callback) {
		super(activity);
		this.patientId = patientId;
		this.diagnosis = diagnosis;
		this.report = report;
		this.enjoin = enjoin;
		this.recipe = recipe;
		this.imagePaths = imagePaths;
		this.remark = remark;
		this.remarkImagePaths = remarkImagePaths;
		this.callback = callback;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return submitCase();
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		String status = (String) result;
		onCaseSubmitted(status);
	}

	public String submitCase() throws OperationFailedException, JSONException {
		// A null list leaves this null, an empty list gives an empty string, and otherwise it
		// holds the joined URLs. The remark images below follow the same three cases.
		String imagesStr = null;
		if (imagePaths != null) {
			if (imagePaths.size() > 0) {
				List<String> imageUrls = new ArrayList<String>();
				for (int i = 0; i < imagePaths.size(); ++i) {
					String path = imagePaths.get(i);
					// Paths that are already network URLs are kept in place without uploading
					// again.
					if (URLUtil.isNetworkUrl(path)) {
						imageUrls.add(path);
						continue;
					}
					File file = new File(path);
					// A missing local file aborts the submit with a message naming that path,
					// before any record is written.
					if (!file.exists()) {
						throw new OperationFailedException("路径为" + path + "的图片不存在");
					}
					CaseHistoryUploadImageEntity uploadImageData = null;
					// An upload counts only when the response's history id is "0". Any other
					// value, and any exception from the upload, including the one thrown just
					// below, is rethrown as the same upload-failed error.
					try {
						uploadImageData = mStub.uploadImage(file, uploadPath);

						if (!"0".equals(uploadImageData.getHistoryId())) {

							throw new OperationFailedException("图片上传失败");
						}
					} catch (Exception e) {

						throw new OperationFailedException("图片上传失败");
					}
					// One uploaded file can return several URLs, and all are added in order. For
					// example, a network URL A followed by a file that returns B and C gives A, B,
					// C.
					List<CaseHistoryUploadImageEntity.Data> dataList = uploadImageData.images;
					for (int index = 0; index < dataList.size(); index++) {
						imageUrls.add(dataList.get(index).imageUrl);
					}

				}
				// URLs are joined by StringListUtils in list order.
				imagesStr = StringListUtils.join(imageUrls);
			} else {
				imagesStr = "";
			}
		}

		String remarkImagesStr = null;
		if (remarkImagePaths != null) {
			if (remarkImagePaths.size() > 0) {
				List<String> imageUrls = new ArrayList<String>();
				for (int i = 0; i < remarkImagePaths.size(); ++i) {
					String path = remarkImagePaths.get(i);
					if (URLUtil.isNetworkUrl(path)) {
						imageUrls.add(path);
						continue;
					}

					File file = new File(path);
					if (!file.exists()) {
						throw new OperationFailedException("路径为" + path + "的图片不存在");
					}

					CaseHistoryUploadImageEntity uploadImageData = null;
					try {
						uploadImageData = mStub.uploadImage(file, uploadPath);

						if (!"0".equals(uploadImageData.getHistoryId())) {
							throw new OperationFailedException("图片上传失败");
						}
					} catch (Exception e) {

						throw new OperationFailedException("图片上传失败");
					}

					List<CaseHistoryUploadImageEntity.Data> dataList = uploadImageData.images;

					for (int index = 0; index < dataList.size(); index++) {
						imageUrls.add(dataList.get(index).imageUrl);

					}
				}

				remarkImagesStr = StringListUtils.join(imageUrls);
			} else {
				remarkImagesStr = "";
			}
		}

		// The record is sent only after every image in both lists has been resolved, so no record
		// is saved with only part of its images.
		mStub.addPerfectRecord(patientId, diagnosis, report, enjoin, recipe, imagesStr, remark, remarkImagesStr);
		// The result is always null, so onSuccess and the callback receive a null status.
		return null;
	}

	protected void onCaseSubmitted(String status) throws PackageManager.NameNotFoundException {
		super.onSuccess(status);

		// The callback is optional; without one, only the base success handling runs.
		if (callback != null) {
			callback.onSubmitted(status);
		}
	}

	@Override
	protected void onException(Exception e) {
		// Base exception handling runs first, then the callback receives the same exception.
		super.onException(e);
		if (callback != null) {
			callback.onFailed(e);
		}
	}
}
