/*
 * Fetches the patient list through the activity's server stub and, on success, calls
 * onContactsLoaded on AddMedicalCardActivity, which opens the contact picker. call returns the
 * list, and onSuccess casts it back before passing it on.
 */
package com.talvetor.guahao.hospital.wait;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;

import java.util.List;

import org.json.JSONException;

class ContactListLoader extends BaseAsyncTask {

	final AddMedicalCardActivity activity;
	private Context context;

	protected ContactListLoader(AddMedicalCardActivity activity, Activity host) {
		super(host);
		this.activity = activity;
		this.context = host;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadContacts();
	}

	public List<ContactEntity> loadContacts() throws OperationFailedException,
			JSONException {
		List<ContactEntity> cls = null;
		cls = activity.stub.listPatients();
		return cls;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		showContacts((List<ContactEntity>) result);
	}

	protected void showContacts(List<ContactEntity> contacts)
			throws PackageManager.NameNotFoundException {
		// Base success handling runs first, and the activity callback comes after it, so the
		// picker is opened last.
		super.onSuccess(contacts);
		activity.onContactsLoaded(contacts);
	}
}
