/*
 * Fetches the waiting records for WaittingDiagnose's hospital id through its server stub and
 * pushes them into its adapter. Both the success path and the exception path end the
 * pull-to-refresh header, so the spinner stops however the request ends.
 */
package com.talvetor.guahao.hospital.wait;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class WaitingListLoader extends BaseAsyncTask {

	final WaittingDiagnose diagnose;

	protected WaitingListLoader(WaittingDiagnose diagnose, Activity host) {
		super(host);
		this.diagnose = diagnose;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadWaitingList();
	}

	public List<WaitingInfo> loadWaitingList() throws OperationFailedException,
			JSONException {
		List<WaitingInfo> infos = diagnose.stub.listWaitingRecords(diagnose.hospitalId);
		return infos;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		showWaitingList((List<WaitingInfo>) result);
	}

	protected void showWaitingList(List<WaitingInfo> info)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(info);
		diagnose.refreshView.onHeaderRefreshComplete();
		// A null or empty result shows the empty layout and resets the adapter to a fresh empty
		// list, so rows from an earlier load disappear.
		if (info == null || info.size() == 0) {
			diagnose.emptyLayout.setVisibility(View.VISIBLE);
			diagnose.adapter.setItems(new ArrayList<WaitingInfo>());
			diagnose.adapter.notifyDataSetChanged();
			return;
		}
		// INVISIBLE hides the empty layout but keeps its space in the layout.
		diagnose.emptyLayout.setVisibility(View.INVISIBLE);
		diagnose.adapter.setItems(info);
		diagnose.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
		diagnose.refreshView.onHeaderRefreshComplete();
	}
}
