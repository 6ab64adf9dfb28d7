/*
 * Asks the server whether the patient has a health record and shows the fragment's health-card
 * layout only when none exists. A failed request also shows the layout, so the prompt appears
 * whenever a record cannot be confirmed.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.patientcase.PatientHealthCardsBerifEntity;

import org.json.JSONException;

/**
 * 加载默认联系人的是否存在健康档案
 * 
 */
class HealthCardsLoadTask extends BaseAsyncTask {

	/**
	 * Patient whose health record is checked; it is fixed for the task's life.
	 */
	private String patientId;
	final SubmitExpertConsultFragment fragment;

	protected HealthCardsLoadTask(SubmitExpertConsultFragment fragment,Activity activity, String patientId) {
		super(activity, true, false);
		this.fragment = fragment;
		this.patientId = patientId;
	}

	public PatientHealthCardsBerifEntity fetchHealthCards() throws OperationFailedException, JSONException {
		return fragment.mStub.getHealthCardsBrief(patientId);
	}

	protected void applyHealthCards(PatientHealthCardsBerifEntity entity) throws PackageManager.NameNotFoundException {
		super.onSuccess(entity);
		// A null entity or existRecord 0 counts as no record; any non-zero value hides the layout.
		if(entity != null && entity.getExistRecord() != 0){
			fragment.healthcardLayout.setVisibility(View.GONE);
		}else{
			fragment.healthcardLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchHealthCards();
	}

	@Override
	protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
		applyHealthCards((PatientHealthCardsBerifEntity) data);
	}
	@Override
	protected void onException(Exception ex) {
		super.onException(ex);
		fragment.healthcardLayout.setVisibility(View.VISIBLE);
	}
}
