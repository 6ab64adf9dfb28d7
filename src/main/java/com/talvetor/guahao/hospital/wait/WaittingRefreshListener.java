/*
 * Starts a fresh WaitingListLoader on each pull-down gesture, passing the screen as both the
 * loader's target and its host activity.
 */
package com.talvetor.guahao.hospital.wait;

import com.talvetor.guahao.common.view.PullDownListener;
import com.talvetor.guahao.common.view.PullToRefreshView;

class WaittingRefreshListener implements PullDownListener {

	final WaittingDiagnose diagnose;

	WaittingRefreshListener(WaittingDiagnose diagnose) {
		this.diagnose = diagnose;
	}

	@Override
	public void onPullDown(PullToRefreshView view) {
		new WaitingListLoader(diagnose, diagnose).execute();
	}

}
