/*
 * Fetches one report's detail from the server stub, using the report id, type and hospital id held
 * on ReportDetailActivity, and hands the result back to that activity. call returns the fetched
 * entity, and onSuccess casts it back. showReportDetail then stores it on the activity, titles the
 * action bar with its project name and asks the activity to fill its views.
 */
package com.talvetor.guahao.hospital.reports;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

class ReportDetailTask extends BaseAsyncTask {

	@Inject
	private ServerStub stub;

	final ReportDetailActivity activity;

	protected ReportDetailTask(ReportDetailActivity activity, Activity host) {
		super(host);
		this.activity = activity;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadReportDetail();
	}

	public ReportDetailInfoEntity loadReportDetail()
			throws OperationFailedException, JSONException {
		ReportDetailInfoEntity detailEntity = stub.getReportDetail(
				activity.reportId, activity.reportType, activity.hospitalId);
		return detailEntity;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		showReportDetail((ReportDetailInfoEntity) result);

	}

	protected void showReportDetail(ReportDetailInfoEntity entity)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(entity);

		// Stored first because the action-bar title below reads the project name from this
		// activity field.
		activity.detailInfo = entity;
		com.actionbarsherlock.app.ActionBar bar = ActionBarHelper.setup(activity,
				activity.getSupportActionBar(), activity.detailInfo.projectName);
		bar.setHomeButtonEnabled(true);
		bar.setIcon(R.drawable.icon_back_gray);
		activity.fillViews();

	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);

	}
}
