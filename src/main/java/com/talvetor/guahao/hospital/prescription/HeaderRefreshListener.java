/*
 * Pull-down handler for the prescription list. Each pull starts a new PrescriptionListLoadTask,
 * whose success and exception paths both end the header refresh.
 */
package com.talvetor.guahao.hospital.prescription;

import com.talvetor.guahao.common.view.PullDownListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class HeaderRefreshListener implements PullDownListener {
	final QueryPrescriptionListActivity activity;

	HeaderRefreshListener(QueryPrescriptionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDown(PullToRefreshView view) {
		new PrescriptionListLoadTask(activity, activity).execute();
	}
}
