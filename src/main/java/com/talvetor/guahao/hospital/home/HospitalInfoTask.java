/*
 * Background task behind the HospitalBrief screen. It fetches the hospital detail by id through
 * the brief's stub, stores it in brief.hospital, and calls bindHospital on success. On any
 * failure, it finishes the HospitalBrief screen after the base exception handling.
 */
package com.talvetor.guahao.hospital.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class HospitalInfoTask extends BaseAsyncTask {
	final HospitalBrief brief;
	private final String hospitalId;


	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadBrief();
	}
	@Override
	protected void onSuccess(Object object)
			throws PackageManager.NameNotFoundException {
		applyEntity((HospitalEntity) object);
	}

	/**
	 * The third argument, named entity, is stored as the hospital id used for the request.
	 */
	protected HospitalInfoTask(HospitalBrief hospitalBrief, Activity ctx,
			String entity) {
		super(ctx);
		brief = hospitalBrief;
		hospitalId = entity;
	}

	public HospitalEntity loadBrief()
			throws OperationFailedException, JSONException {
		HospitalEntity entity = brief.stub.getHospitalDetail(hospitalId);
		return entity;
	}

	protected void applyEntity(HospitalEntity entity)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(entity);
		// The entity is assigned before bindHospital is called.
		brief.hospital = entity;
		brief.bindHospital();
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
		brief.finish();

	}
}
