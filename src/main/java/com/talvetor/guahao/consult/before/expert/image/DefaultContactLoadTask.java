/*
 * Loads the default contact through the submit fragment. It fills the fragment's patient fields
 * and patient label from that contact, then starts the health-card check.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;

import org.json.JSONException;

/**
 * 加载默认联系人
 * 
 */
class DefaultContactLoadTask extends BaseAsyncTask {

	final SubmitExpertConsultFragment fragment;

	protected DefaultContactLoadTask(SubmitExpertConsultFragment fragment,Activity activity) {
		super(activity);
		this.fragment = fragment;
	}


	public ContactEntity fetchDefaultContact() throws OperationFailedException, JSONException {
		return fragment.getDefaultContact();
	}

	protected void applyContact(ContactEntity contact) throws PackageManager.NameNotFoundException {
		super.onSuccess(contact);
		// The contact is stored even when null, which clears any earlier one; the patient fields
		// and label then keep their old values.
		fragment.mContact = contact;
		if(fragment.mContact != null){
			fragment.age = contact.getAge();
			fragment.sex = contact.getGender().getValue();
			fragment.phoneMobile = contact.getMobile();
			fragment.patientId = contact.getId();
			fragment.patientName = contact.getName();
			fragment.patientTv.setText(fragment.patientName);
			// This runs after the patient fields are set, so it sees this contact's data.
			fragment.checkPatientHasHealthCards();
		}
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchDefaultContact();
	}

	@Override
	protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
		applyContact((ContactEntity) data);
	}
}
