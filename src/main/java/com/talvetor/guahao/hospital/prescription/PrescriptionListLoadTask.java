/*
 * Loads the prescriptions for the hospital in the activity's "HospitalId" extra and shows them in
 * QueryPrescriptionListActivity. onSuccess and onException both end the pull-to-refresh header, so
 * it stops however the load ends. Patients with no recipes are dropped before display, and the
 * empty layout is shown when nothing remains.
 */
package com.talvetor.guahao.hospital.prescription;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class PrescriptionListLoadTask extends BaseAsyncTask {
	final QueryPrescriptionListActivity activity;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadPrescriptions();
	}

	@Override
	protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
		showPrescriptions((List<PrescriptionEntity>) data);
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
		activity.refreshView.onHeaderRefreshComplete();
	}

	protected PrescriptionListLoadTask(QueryPrescriptionListActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	public List<PrescriptionEntity> loadPrescriptions() throws OperationFailedException, JSONException {
		return this.activity.stub.listPrescriptions(activity.getIntent().getStringExtra("HospitalId"));
	}

	protected void showPrescriptions(List<PrescriptionEntity> data) throws PackageManager.NameNotFoundException {
		super.onSuccess(data);
		activity.refreshView.onHeaderRefreshComplete();
		// A null or empty result also clears the adapter, so rows from an earlier load do not stay
		// on screen.
		if (data==null||data.size()==0){
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listAdapter.setPrescriptions(null);
			activity.listAdapter.notifyDataSetChanged();
		}else{
			// Removing at i shifts later elements down, so i steps back to check the element that
			// moved into slot i. For recipe counts [0,2,0], the first and third entries go and one
			// remains.
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).getItems().size() == 0) {
					data.remove(i);
					i--;
				}
			}

			if (data.size() > 0) {
				activity.emptyLayout.setVisibility(View.INVISIBLE);
				activity.listAdapter.setPrescriptions(data);
				activity.listAdapter.notifyDataSetChanged();
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listAdapter.setPrescriptions(null);
			activity.listAdapter.notifyDataSetChanged();
			}
		}

	}

}
