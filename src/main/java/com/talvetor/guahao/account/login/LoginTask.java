/*
 * Background login task. call sends phone, password and channel through the activity's stub and
 * returns the phone as the task result. onSuccess runs the base handling, then onLoginSuccess.
 */
package com.talvetor.guahao.account.login;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 手机号+密码登录，成功后交给 LoginActivity.onLoginSuccess
 */
class LoginTask extends BaseAsyncTask<Object> {
	final LoginActivity activity;
	private final String phone;
	private final String password;
	private final String channel;

	LoginTask(LoginActivity activity, String phone, String password, String channel) {
		super(activity);
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.channel = channel;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		activity.stub.login(phone, password, channel);
		// The stub's return value is discarded, so the phone number becomes the result passed to
		// onSuccess.
		return phone;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		super.onSuccess(result);
		activity.onLoginSuccess();
	}
}
