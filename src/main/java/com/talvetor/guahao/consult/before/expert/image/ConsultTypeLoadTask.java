/*
 * Fetches the consultation types the doctor accepts, stores them on the detail activity as price,
 * then shows the detail fragment. The fragment is shown both on success and on failure, so the
 * screen opens whether or not the request works.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.doctor.home.DoctorConsultTypeEntity;

import org.json.JSONException;

/**
 * 加载医生可接受的咨询方式
 * 
 * 
 */
class ConsultTypeLoadTask extends BaseAsyncTask {
	final ExpertConsultDetailActivity activity;

	public ConsultTypeLoadTask(ExpertConsultDetailActivity activity) {
		super(activity, false, false);
		this.activity = activity;
	}

	public DoctorConsultTypeEntity fetchConsultType()
			throws OperationFailedException, JSONException {
		return activity.mStub.getDoctorConsultType(activity.doctorId);
	}

	protected void applyConsultType(DoctorConsultTypeEntity entity)
			throws PackageManager.NameNotFoundException {
		// The base success handling runs first, then the entity is published.
		super.onSuccess(entity);
		activity.price = entity;
		activity.showDetailFragment();
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchConsultType();
	}

	@Override
	protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
		applyConsultType((DoctorConsultTypeEntity) data);
	}

	@Override
	protected void onException(Exception ex) {
		super.onException(ex);
		// On failure a default entity with image-text, video and phone all disabled is used, so
		// the detail fragment still has a price to read.
		activity.price = new DoctorConsultTypeEntity();
		activity.price.setImageTextEnabled(false);
		activity.price.setVideoEnabled(false);
		activity.price.setPhoneEnabled(false);
		activity.showDetailFragment();
	}
}
