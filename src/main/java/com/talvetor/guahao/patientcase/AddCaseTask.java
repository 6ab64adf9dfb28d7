/*
 * Creates a clinic record on the server for a patient, doctor and appointment, then replaces the
 * calling screen with that record's detail page. call produces the new record id through addCase,
 * and onSuccess hands it to openCaseDetail. openCaseDetail stores the id on the activity, starts
 * the detail screen and finishes the current one.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class AddCaseTask extends BaseAsyncTask {
	/**
	 * Owning add-case screen: its server stub sends the request and its dossierId field receives
	 * the new id.
	 */
	final AddCaseActivity activity;

	private String patientId;

	private String doctorId;

	private GuahaoEntity appointment;

	protected AddCaseTask(AddCaseActivity ac, Activity context, String patientId, String doctorId,
			GuahaoEntity appointment) {
		super(context);
		activity = ac;
		this.patientId = patientId;
		this.doctorId = doctorId;
		this.appointment = appointment;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return addCase();
	}

	/**
	 * open case detail activity
	 * 
	 * @param result
	 * @throws NameNotFoundException
	 */
	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		String dossierId = (String) result;
		openCaseDetail(dossierId);
	}

	/**
	 * add a case history through server task
	 * 
	 * @return
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public String addCase() throws OperationFailedException, JSONException {
		// Returns the server's id for the created record, which onSuccess then casts back to a
		// String.
		return activity.mStub.addClinicRecord(patientId, doctorId, appointment);
	}

	/**
	 * store the new case id and open its detail page
	 * 
	 * @throws NameNotFoundException
	 */
	protected void openCaseDetail(String dossierId) throws PackageManager.NameNotFoundException {
		// Base success handling runs before the id is stored and the screen is replaced.
		super.onSuccess(dossierId);
		activity.dossierId = dossierId;
		Intent intent = DiseaseCaseDetailActivity.createIntent(activity, dossierId);
		activity.startActivity(intent);
		// Finishing removes this form, so going back from the detail page skips it.
		activity.finish();
	}
}
