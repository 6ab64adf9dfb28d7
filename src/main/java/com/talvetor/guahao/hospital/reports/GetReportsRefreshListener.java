package com.talvetor.guahao.hospital.reports;

import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.common.view.PullToRefreshListener;

class GetReportsRefreshListener implements PullToRefreshListener {
    final GetReports activity;
    
    GetReportsRefreshListener(GetReports activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        new LoadReportsTask(activity, activity).execute();
    }
}
