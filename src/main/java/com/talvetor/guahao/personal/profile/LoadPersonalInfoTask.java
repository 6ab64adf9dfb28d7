/*
 * Fetches the user's personal info through the activity's server stub and hands it back to the
 * profile activity. The activity stores the result and then binds it to the page and attaches the
 * input listeners.
 */
package com.talvetor.guahao.personal.profile;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 加载个人信息，显示到个人信息页。
 */
class LoadPersonalInfoTask extends BaseAsyncTask<PersonalInfo> {
	final MyProfileActivity activity;

	LoadPersonalInfoTask(MyProfileActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public PersonalInfo call() throws OperationFailedException, JSONException {
		// The result type PersonalInfo is the same type that onSuccess receives.
		return activity.stub.getPersonalInfo(true);
	}

	@Override
	protected void onSuccess(PersonalInfo info) throws PackageManager.NameNotFoundException {
		super.onSuccess(info);
		// A null result leaves the page unbound and without listeners. Nothing is stored, so any
		// earlier activity.info is kept.
		if (info == null) {
			return;
		}
		// The info is assigned before the two bind calls. Listeners are attached only after data
		// has arrived, never on an empty page.
		activity.info = info;
		activity.bindInfo();
		activity.bindListeners();
	}
}
