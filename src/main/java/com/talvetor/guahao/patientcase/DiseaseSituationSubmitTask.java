/*
 * Sends a patient's complaint, diagnosis, recipe, report and image URLs through the activity's
 * server stub. As a RoboAsyncTask, call runs submit off the UI thread, and the callbacks then show
 * a toast and close or redirect the screen. onSuccess and onException both end by clearing the
 * activity's submitting flag, so another submit can start.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class DiseaseSituationSubmitTask extends RoboAsyncTask {
	final DiseaseSituationSubmitActivity activity;

	private String patientId;

	private String caseId;

	private int caseType;

	private String diagnosis;

	private String recipe;

	private String submitType;

	private String report;

	private String imageUrls;

	protected DiseaseSituationSubmitTask(DiseaseSituationSubmitActivity ac, Activity context, String patientId,
			String caseid, int type, String diagnosis, String recipe, String report, String images) {
		super(context);
		activity = ac;
		this.patientId = patientId;
		this.caseId = caseid;
		this.caseType = type;
		this.diagnosis = diagnosis;
		this.recipe = recipe;
		// A null or empty recipe sets submit type "2"; any recipe text sets "1".
		if (recipe == null || "".equals(recipe)) {
			submitType = "2";
		} else {
			submitType = "1";
		}
		this.report = report;
		this.imageUrls = images;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return submit();
	}

	@Override
	protected void onSuccess(Object result) throws Exception {
		onSubmitted((String) result);
	}

	public String submit() throws OperationFailedException, JSONException {
		// Patient id first, with type 0; otherwise the case id with the activity's order type. If
		// both are empty, no request is made, but the task still succeeds.
		if (patientId != null && patientId.length() > 0) {
			activity.mStub.addMainSuit(0, patientId, caseType, submitType, diagnosis, recipe, report, imageUrls);
		} else {

			if (caseId != null && caseId.length() > 0) {
				activity.mStub.addMainSuit(activity.orderType, caseId, caseType, submitType, diagnosis, recipe,
						report, imageUrls);
			}
		}
		return null;

	}

	protected void onSubmitted(String idx) throws Exception {
		super.onSuccess(idx);
		// Expects progressDialog to be non-null here, because it is cancelled without a check.
		activity.progressDialog.cancel();
		ToastUtils.show(activity, "提交成功");
		activity.setResult(Activity.RESULT_OK);
		// fromType 1 sends the user on to the orders page; any other value just closes the screen.
		if (activity.fromType == 1) {
			activity.openOrders();
		} else {
			activity.finish();
		}
		activity.submitting = false;
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
		// The dialog is closed only if it exists and is still showing, and the toast text comes
		// from ExceptionMessages for the caught exception.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		ToastUtils.show(activity, ExceptionMessages.getErrorMessage(e));
		activity.submitting = false;
	}
}
