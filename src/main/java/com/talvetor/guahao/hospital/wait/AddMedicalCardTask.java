/*
 * Sends the filled-in card form to the server and closes the form on success. call reads the
 * selected patient, the trimmed card number, the card-type text and the hospital id straight from
 * AddMedicalCardActivity. onSuccess passes the server's string result to onCardAdded, which shows
 * a success toast and finishes the activity.
 */
package com.talvetor.guahao.hospital.wait;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

class AddMedicalCardTask extends BaseAsyncTask {

	final AddMedicalCardActivity activity;

	protected AddMedicalCardTask(AddMedicalCardActivity activity, Activity host) {
		super(host);
		this.activity = activity;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return submitMedicalCard();
	}

	public String submitMedicalCard() throws OperationFailedException,
			JSONException {
		String cls = null;
		// card type: "1" for a medical insurance card, "3" otherwise
		cls = activity.stub.addCard(
				activity.selectedContact.getId(),
				activity.cardNumberEdit.getText().toString().trim(),
				"医保卡".equals(activity.medicalStateView.getText().toString()) ? "1"
						: "3", activity.hospitalId);
		return cls;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		onCardAdded((String) result);
	}

	protected void onCardAdded(String register)
			throws PackageManager.NameNotFoundException {
		// The base success handling runs before the toast and the finish.
		super.onSuccess(register);
		ToastUtils.show(activity, "添加成功");
		activity.finish();
	}
}
