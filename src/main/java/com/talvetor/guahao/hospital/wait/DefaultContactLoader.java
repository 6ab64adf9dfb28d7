/*
 * Looks up the patient marked as self through AddMedicalCardActivity.findDefaultContact and makes
 * it the form's selected patient. call returns that contact or null, and onSuccess casts it back
 * and hands it to showDefaultContact.
 */
package com.talvetor.guahao.hospital.wait;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;

import org.json.JSONException;

class DefaultContactLoader extends BaseAsyncTask {

	final AddMedicalCardActivity activity;

	protected DefaultContactLoader(AddMedicalCardActivity activity, Activity host) {
		super(host);
		this.activity = activity;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadDefaultContact();
	}

	public ContactEntity loadDefaultContact() throws OperationFailedException,
			JSONException {
		ContactEntity cls = activity.findDefaultContact();
		return cls;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		showDefaultContact((ContactEntity) result);
	}

	protected void showDefaultContact(ContactEntity entity)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(entity);
		// A null result also clears any selection already made, while the name view keeps its
		// earlier text because it is only updated for a non-null contact.
		activity.selectedContact = entity;
		if (activity.selectedContact != null) {
			activity.medicalNameView.setText(activity.selectedContact.getName());
		}
	}
}
