/*
 * Looks up, in the background, the patient marked as self and uses it to prefill the submit form.
 * call runs fragment.getDefaultContact off the UI thread. applyContact then stores the result on
 * the fragment and, when one was found, fills the age field, the sex and its icons, the patient
 * id, the mobile number and the name.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;

import org.json.JSONException;

class DefaultContactTask extends BaseAsyncTask {
	final SubmitConsultFragment fragment;

	protected DefaultContactTask(SubmitConsultFragment fragment,Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	public ContactEntity fetchDefaultContact() throws OperationFailedException, JSONException {
		return fragment.getDefaultContact();
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchDefaultContact();
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		applyContact((ContactEntity) result);
	}

	protected void applyContact(ContactEntity entity) throws PackageManager.NameNotFoundException {
		super.onSuccess(entity);
		// Assigned even when null, so mContact is null if no contact has isSelf set.
		fragment.mContact = entity;
		if (entity != null) {
			fragment.ageEt.setText(entity.getAge() + "");
			// The sex value must be set before changeSexImgBg restyles the icons from it.
			fragment.sex = entity.getGender().getValue();
			fragment.changeSexImgBg(fragment.sex);
			fragment.patientId = entity.getId();
			fragment.phoneMobile = entity.getMobile();
			fragment.patientName = entity.getName();
		}
	}
}
