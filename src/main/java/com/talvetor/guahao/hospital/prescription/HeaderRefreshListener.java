package com.talvetor.guahao.hospital.prescription;

import com.talvetor.guahao.common.view.PullToRefreshListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class HeaderRefreshListener implements PullToRefreshListener {
	final QueryPrescriptionListActivity activity;

	HeaderRefreshListener(QueryPrescriptionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new PrescriptionListLoadTask(activity, activity).execute();
	}
}
