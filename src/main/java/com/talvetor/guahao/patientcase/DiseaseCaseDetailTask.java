/*
 * Fetches one case record's detail from the injected server stub, using the case id given at
 * construction. The entity is then stored on the detail activity, which is asked to redraw. call
 * produces it through fetchDetail, and onSuccess passes it on to showDetail.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class DiseaseCaseDetailTask extends BaseAsyncTask {
	final DiseaseCaseDetailActivity activity;

	/**
	 * Filled by injection, not by the constructor; fetchDetail depends on it.
	 */
	@Inject
	private ServerStub mStub;

	protected DiseaseCaseDetailTask(DiseaseCaseDetailActivity  aty , Activity activity, String caseId) {
		super(activity);
		this.activity = aty;
		this.caseId = caseId;
	}

	private String caseId;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchDetail();
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		DiseaseCaseDetailEntity detailEntity = (DiseaseCaseDetailEntity) result;
		showDetail(detailEntity);
	}

	public DiseaseCaseDetailEntity fetchDetail() throws OperationFailedException, JSONException {
		// The two zero arguments are fixed, so only the case id varies between requests.
		return mStub.getDossierDetail(0, caseId,0);
	}
	
	protected void showDetail(DiseaseCaseDetailEntity detailEntity) throws PackageManager.NameNotFoundException {
		super.onSuccess(detailEntity);
		// The entity is stored before refreshViews so that the redraw reads the new detail.
		activity.detailEntity = detailEntity;
		activity.refreshViews();

	}
}
