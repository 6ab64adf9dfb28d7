/*
 * Submits a ConsultDetail to the server off the UI thread. On success it hands the returned
 * history entity and its consult id to activity.openConsultList, which opens the detail list and
 * finishes the submit screen.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class SubmitConsultTask extends BaseAsyncTask {
	final SubmitConsultActivity activity;

	protected SubmitConsultTask(SubmitConsultActivity activity,ConsultDetail params) {
		super(activity);
		this.activity = activity;
		// Set once here and read by fetchConsult on the background thread.
		this.params = params;
	}

	private ConsultDetail params;

	public BeforeConsultHistoryEntity fetchConsult() throws OperationFailedException, JSONException {
		return activity.mStub.submitBeforeConsult(params);
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {

		return fetchConsult();
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {

		handleResult((BeforeConsultHistoryEntity) result);

	}

	protected void handleResult(BeforeConsultHistoryEntity result) throws PackageManager.NameNotFoundException {
		// The base handling runs first, then the result is used; a null result would throw at
		// getConsultId.
		super.onSuccess(result);
		String consultId = result.getConsultId();
		activity.openConsultList(consultId, result);
	}

}
