/*
 * Fetches the comment left on the order shown by the detail activity and fills that activity's two
 * rating bars, comment text and comment time. RoboAsyncTask runs call on a worker thread and then
 * onSuccess on the UI thread, so the views are only touched after the request returns.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class CommentLoadTask extends RoboAsyncTask {

  final VideoOrderDetailActivity activity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return requestComment();
  }

  @Override
  protected void onSuccess(Object t) throws Exception {
    showComment((EvaluateEntity) t);
  }

  protected CommentLoadTask(VideoOrderDetailActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public EvaluateEntity requestComment() throws OperationFailedException, JSONException {
    // The doctor id and patient user id are read from the activity's loaded order detail, so this
    // task must start only after that detail has been stored on the activity.
    return activity.mStub.getConsultCommentByOrder(activity.orderId, activity.orderDetail.getDoctorId(), activity.orderDetail.getPatientUserId(), 10);
  }

  protected void showComment(EvaluateEntity entity)
      throws Exception {
    super.onSuccess(entity);
    activity.appriseRatingBar1.setRating(entity.getDoctorAttitude());
    activity.appriseRatingBar2.setRating(entity.getTreatmentEffect());
    activity.appriseDescription.setText(entity.getContent());
    activity.appriseTime.setText(entity.getCommentTime());
  }
}
