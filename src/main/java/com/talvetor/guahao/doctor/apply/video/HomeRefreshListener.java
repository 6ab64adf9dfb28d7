/*
 * Permission callback for the video home screen: it records the user's answer on the activity,
 * marks the permission check as skipped, and starts a consultation if the user is logged in.
 */
package com.talvetor.guahao.doctor.apply.video;

import com.talvetor.guahao.common.view.PermissionCallback;

class HomeRefreshListener implements PermissionCallback {

  final DoctorVideoHomeActivity activity;

  HomeRefreshListener(final DoctorVideoHomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onResult(boolean isLogin) {
    activity.skipPermissionCheck = true;
    activity.setNotAgainPermission(isLogin);
    if (activity.mStub.isLoggedIn()) {
      activity.startConsult();
    }
  }

}
