/*
 * Submits the activity's pending order in the background and hands the result back to that
 * activity. call sends activity.orderSubmit through activity.mStub. On success the base class
 * handling runs first, then activity.handleSubmitResult receives the result.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class VerifyPhoneSubmitOrderTask extends BaseAsyncTask {

	final VerifyPhoneActivity activity;
	private Activity hostActivity;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return submitOrder();
	}

	@Override
	public void onSuccess(Object t) throws PackageManager.NameNotFoundException {
		// The cast relies on call returning the SubmitOrderResult that submitOrder produced.
		handleResult((SubmitOrderResult) t);

	}

	protected VerifyPhoneSubmitOrderTask(final VerifyPhoneActivity activity,
			Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	public SubmitOrderResult submitOrder() throws OperationFailedException,
			JSONException {
		return activity.mStub.submitOrder(activity.orderSubmit);
	}

	public void handleResult(SubmitOrderResult result)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(result);
		activity.handleSubmitResult(result);
	}

}
