/*
 * Sends a patient's evaluation of a video consultation and closes the evaluation screen once the
 * server accepts it. The background call raises the activity's submitting flag and posts the
 * request. On success the flag is cleared, the loading bar hidden, RESULT_OK set and the activity
 * finished. On failure the flag is cleared, the exception message is shown as a toast and the bar
 * is hidden, but the screen stays open.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultEvaluation;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class EvaluateSubmitTask extends RoboAsyncTask {

  private ConsultEvaluation request;
  final VideoConsultEvaluateActivity activity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return requestEvaluate();
  }

  @Override
  protected void onSuccess(Object t) throws Exception {
    handleEvaluateResult((String) t);
  }

  protected EvaluateSubmitTask(VideoConsultEvaluateActivity activity, Context context, ConsultEvaluation request) {
    super(context);
    this.activity = activity;
    this.request = request;
  }

  public String requestEvaluate() throws OperationFailedException, JSONException {
    activity.submitting = true;
    activity.mStub.submitConsultComment(request);
    // The server call's reply is not kept, so handleEvaluateResult always receives null.
    return null;
  }

  protected void handleEvaluateResult(String result) throws Exception {
    super.onSuccess(result);
    activity.submitting = false;
    activity.loadingBar.setVisibility(View.GONE);
    // The result code must be set before finish so the screen that started this one for a result
    // receives RESULT_OK.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  protected void onException(Exception e) {
    super.onException(e);
    activity.submitting = false;
    ToastUtils.show(activity, e.getMessage());
    activity.loadingBar.setVisibility(View.GONE);
  }
}
