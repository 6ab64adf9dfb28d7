/*
 * Submits a status change for a follow-up apply item to the server in the background. Once that
 * succeeds, it tells an optional refresh listener to reload. The ServerStub is injected into
 * mStub, and this must happen before call runs.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class FollowupApplySubmitTask extends BaseAsyncTask<String> {
	
	@Inject
	ServerStub mStub;
	
	private ConsultApplyItem applyItem;
	
	/**
	 * Passed unchanged to updateApplyStatus together with the item.
	 */
	private int applyType;
	
	private Activity activity;
	
	/**
	 * May be null; in that case success triggers no refresh.
	 */
	private FollowupRefreshListener refreshListener;

	@Override
	public String call() throws OperationFailedException, JSONException {
		return submit();
	}
	
	@Override
    protected void onSuccess(String state) throws PackageManager.NameNotFoundException {
        handleSuccess(state);
    }

	public FollowupApplySubmitTask(Activity activity, ConsultApplyItem applyItem, int applyType, FollowupRefreshListener listener) {
		super(activity);
		this.activity = activity;
		this.applyItem = applyItem;
		this.applyType = applyType;
		this.refreshListener = listener;
	}
	
	public String submit() throws OperationFailedException, JSONException {
		mStub.updateApplyStatus(applyItem, applyType);
		// The task's result is always null. Success is signalled only by reaching onSuccess
		// without an exception.
		return null;
	}
	
    protected void handleSuccess(String state) throws PackageManager.NameNotFoundException {
        super.onSuccess(state);
        notifyRefresh();
    }
	
	@Override
    protected void onException(Exception e) {
        super.onException(e);
    }
	
	private void notifyRefresh() {
		if (this.refreshListener != null) {
            this.refreshListener.onRefresh();
        }
	}

}
