package com.talvetor.guahao.doctor.apply.video;

import com.talvetor.guahao.common.view.OnRefreshStateListener;

class HomeRefreshListener implements OnRefreshStateListener {

  final DoctorVideoHomeActivity activity;

  HomeRefreshListener(final DoctorVideoHomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onStateChanged(boolean isLogin) {
    activity.skipPermissionCheck = true;
    activity.setNotAgainPermission(isLogin);
    if (activity.mStub.isLoggedIn()) {
      activity.startConsult();
    }
  }

}
