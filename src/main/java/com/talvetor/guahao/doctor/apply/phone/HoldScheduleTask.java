/*
 * Asks the server whether the given schedule of the given doctor can be ordered, running the
 * request through call() and reporting the Boolean answer, or the exception on failure, to an
 * optional callback after the base class has handled it.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class HoldScheduleTask extends BaseAsyncTask {
	
	private long doctorId;
	private long scheduleId;
	private BooleanCallback callback;
	
	@Inject
	private ServerStub mStub;

	public HoldScheduleTask(Activity baseActivity, long doctorId,
			long scheduleId, BooleanCallback listener) {
		super(baseActivity);
		this.doctorId = doctorId;
		this.scheduleId = scheduleId;
		this.callback = listener;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		// The result is the Boolean returned by requestSchedule through call().
		this.notifyResult((Boolean)result);
	}
	
	public Boolean requestSchedule() throws OperationFailedException, JSONException {
		return mStub.checkPhoneOrder(doctorId, scheduleId);
	}

	protected void notifyResult(Boolean result) throws PackageManager.NameNotFoundException {
		// The base class handles the result before the callback is told; a null callback means the
		// result is not passed on.
		super.onSuccess(result);
		if (null != callback) {
			callback.onBooleanResult(result);
		}
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return requestSchedule();
	}
	
	@Override
	protected void onException(Exception exception) {
		// Errors go to the base handler first, then to the callback if there is one.
		super.onException(exception);
		if (null != callback) {
			callback.onError(exception);
		}
	}

}
