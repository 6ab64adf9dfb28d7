/*
 * Asks the server how many consultations are waiting ahead of the activity's order and shows the
 * count on the detail screen, with the number in red. When the count is zero, the activity is
 * switched to status 1 before the text is updated.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.pm.PackageManager;
import android.text.Html;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class WaitNumberTask extends RoboAsyncTask {

  final VideoOrderDetailActivity activity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return requestWaitNumber();
  }

  @Override
  protected void onSuccess(Object t) throws Exception {
    showWaitNumber((Integer) t);
  }

  protected WaitNumberTask(VideoOrderDetailActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public Integer requestWaitNumber() throws OperationFailedException, JSONException {
    return activity.mStub.getVideoWaitCount(activity.orderId);
  }

  protected void showWaitNumber(Integer waitNumber) throws Exception {
    super.onSuccess(waitNumber);
    // Only a count of zero changes the status; a count of 3, for example, updates the text alone.
    if (waitNumber == 0) {
      activity.showStatus(1);
    }
    // Only the number is wrapped in a font tag, so after Html.fromHtml it alone appears in the red
    // colour, inside the wait-number resource text.
    activity.waitNumber.setText(Html.fromHtml(context.getResources().getString(R.string.video_wait_number, "<font color=#cc0000>" + waitNumber + "</font>")));
  }
}
