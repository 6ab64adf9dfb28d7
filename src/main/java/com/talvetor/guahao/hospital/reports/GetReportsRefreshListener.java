/*
 * Reloads the report list when the user pulls down on GetReports; LoadReportsTask ends the header
 * refresh whether the load succeeds or fails.
 */
package com.talvetor.guahao.hospital.reports;

import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.common.view.PullDownListener;

class GetReportsRefreshListener implements PullDownListener {
    final GetReports activity;
    
    GetReportsRefreshListener(GetReports activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDown(PullToRefreshView view) {
        new LoadReportsTask(activity, activity).execute();
    }
}
