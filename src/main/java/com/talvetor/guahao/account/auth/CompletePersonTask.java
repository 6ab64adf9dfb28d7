/*
 * Background task that submits real-name details. call derives the sex from the ID number with
 * GenderUtils and sends name, sex and ID through the activity's stub. onSuccess runs the base
 * success handling before telling the activity.
 */
package com.talvetor.guahao.account.auth;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.GenderUtils;

import org.json.JSONException;

/**
 * 提交实名信息（姓名、性别、身份证号）
 */
class CompletePersonTask extends BaseAsyncTask<Object> {
	final CompletePersonActivity activity;
	private final String name;
	private final String idCard;

	CompletePersonTask(CompletePersonActivity activity, String name, String idCard) {
		super(activity);
		this.activity = activity;
		this.name = name;
		this.idCard = idCard;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		// String.valueOf sends the text form of whatever GenderUtils returns.
		String sex = String.valueOf(GenderUtils.getGenderByIdCard(idCard));
		return activity.stub.updateIdentity(name, sex, idCard);
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		// The base handling runs first, then activity.onCompleted.
		super.onSuccess(result);
		activity.onCompleted();
	}
}
