package com.talvetor.guahao.hospital.wait;

import com.talvetor.guahao.common.view.PullToRefreshListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class WaittingRefreshListener implements PullToRefreshListener {

	final WaittingDiagnose diagnose;

	WaittingRefreshListener(WaittingDiagnose diagnose) {
		this.diagnose = diagnose;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new WaitingListLoader(diagnose, diagnose).execute();
	}

}
