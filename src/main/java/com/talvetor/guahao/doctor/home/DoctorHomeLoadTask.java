/*
 * Toggles whether the user follows the doctor and then refreshes the follow button from the
 * server. call() sends the cancel or add favorite request by the held entity's follow flag, then
 * reloads the home page. applyHomePage copies the reloaded flag back into the held entity and
 * redraws attentionText with the matching icon and label.
 */
package com.talvetor.guahao.doctor.home;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

class DoctorHomeLoadTask extends BaseAsyncTask {
  final DoctorHomeActivity activity;
  private DoctorHomePageEntity entity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return fetchHomePage();
  }

  @Override
  protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
    applyHomePage((DoctorHomePageEntity) result);
  }

  /**
   * activity supplies mStub, expertId and attentionText; activity1 is what the base task gets;
   * result is the entity whose follow flag is read and updated.
   */
  protected DoctorHomeLoadTask(DoctorHomeActivity activity, Activity activity1, DoctorHomePageEntity result) {
    super(activity1);
    this.activity = activity;
    this.entity = result;
  }

  public DoctorHomePageEntity fetchHomePage() throws OperationFailedException, JSONException {
    // A non-zero follow flag means the doctor is followed, so this request unfollows; zero means
    // it follows.
    if (entity.getFollowDoctor() != 0) {
      unfollowDoctor();
    } else {
      followDoctor();
    }
    return activity.mStub.getDoctorHomePage(activity.expertId);
  }

  private void followDoctor() throws OperationFailedException, JSONException {
    activity.mStub.addDoctorFavorite(activity.expertId);
  }

  private void unfollowDoctor() throws OperationFailedException, JSONException {
    activity.mStub.cancelDoctorFavorite(activity.expertId);
  }

  protected void applyHomePage(DoctorHomePageEntity result) throws PackageManager.NameNotFoundException {
    super.onSuccess(result);
    entity.setFollowDoctor(result.getFollowDoctor());
    if (entity.getFollowDoctor() != 0) {
      Drawable dra = activity.getResources().getDrawable(R.drawable.doctor_home_operate_attention_light);
      // setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
      // size first.
      dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
      activity.attentionText.setCompoundDrawables(dra, null, null, null);
      // A followed doctor shows the lit icon with '取消关注' (unfollow); otherwise the gray icon with
      // '关注' (follow).
      activity.attentionText.setText("取消关注");
    } else {
      Drawable dra = activity.getResources().getDrawable(R.drawable.doctor_home_operate_attention_gray);
      dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
      activity.attentionText.setCompoundDrawables(dra, null, null, null);
      activity.attentionText.setText("关注");
    }
  }
}
