/*
 * Loads the patient's complaint details and health card for the situation submit screen.
 * loadCaseInfo fills activity.situation, works out the patient id, marks that id's messages as
 * read in local storage and fetches the card brief. Both success and failure end by binding the
 * card and the situation, so the screen shows whatever was loaded.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.message.TextFormatUtils;

import org.json.JSONException;

class DiseaseSituationSaveTask extends BaseAsyncTask {
	final DiseaseSituationSubmitActivity activity;

	private String patientId;

	private String caseNo;

	public DiseaseSituationSaveTask(DiseaseSituationSubmitActivity ac, Activity context, String id, String caseno) {
		super(context);
		activity = ac;
		patientId = id;
		caseNo = caseno;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadCaseInfo();
	}

	/**
	 * refresh user interface
	 * 
	 * @throws NameNotFoundException
	 */
	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		String detailEntity = (String) result;
		onLoaded(detailEntity);
	}

	/**
	 * load detail information
	 * 
	 * @return
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public String loadCaseInfo() throws OperationFailedException, JSONException {
		// load situation information
		if (patientId != null && patientId.length() > 0) {
			// A patient id takes precedence and is looked up with type 0. Otherwise the case
			// number is looked up with the activity's order type, and with neither,
			// activity.situation keeps its earlier value.
			activity.situation = activity.mStub.getMainSuitDetail(0, patientId);
		} else {
			if (caseNo != null && caseNo.length() > 0) {
				activity.situation = activity.mStub.getMainSuitDetail(activity.orderType, caseNo);
			}
		}

		long pid = activity.situation.getId();
		String ids;
		// A positive situation id replaces the activity's patient id, so id 42 becomes "42"; zero
		// or a negative id keeps the existing activity.patientId.
		if (pid <= 0) {
			ids = activity.patientId;
		} else {
			ids = "" + pid;
			activity.patientId = ids;
		}
		// Local storage and the card request are skipped when no id is available.
		if (!TextFormatUtils.isEmpty(ids)) {
			StorageManager.getInstance(context).markToIdMessagesRead(ids);
			activity.patientCard = activity.mStub.getHealthCardsBrief(ids);
		}
		// Always returns null, since the results travel through the activity's fields.
		return null;
	}

	/**
	 * refresh user interface
	 * 
	 * @throws NameNotFoundException
	 */
	protected void onLoaded(String rt) throws PackageManager.NameNotFoundException {
		super.onSuccess(rt);

		activity.bindPatientCard();
		activity.bindSituation();
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
		// Binding after a failure lets the screen show the fields that were filled before the
		// error.
		activity.bindPatientCard();
		activity.bindSituation();
	}

}
