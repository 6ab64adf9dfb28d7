/*
 * Records one action on a video consultation on the server and reports back through an optional
 * ResultCallback. The stub is injected by RoboGuice. call sends the consult id, action type and
 * action parameter, and the outcome then goes to the callback's onSuccess or onFailure after the
 * base class has handled it.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class VideoOrderActionTask extends BaseAsyncTask {

  @Inject
  ServerStub mStub;
  private long consultId;
  private int actionType;
  private int actionParam;
  private ResultCallback listener;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return requestAction();
  }

  @Override
  protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
    handleResult((String) t);
  }

  /**
   * The parameter follows the action type in the argument list; the two ints are easy to swap and
   * nothing here checks either one.
   */
  protected VideoOrderActionTask(Activity context, long consultId, int actionType, int actionParam,
                                 ResultCallback listener) {
    super(context);
    this.consultId = consultId;
    this.actionType = actionType;
    this.listener = listener;
    this.actionParam = actionParam;
  }

  public String requestAction() throws OperationFailedException, JSONException {
    mStub.recordVideoAction(consultId, actionType, actionParam);
    // The server reply is not kept, so a successful action always reaches the callback with a null
    // result.
    return null;
  }

  protected void handleResult(String result) throws PackageManager.NameNotFoundException {
    super.onSuccess(result);

    // A null listener is allowed; the action is still recorded, and only the notification is
    // skipped.
    if (listener != null) {
      listener.onSuccess(result);
    }
  }

  @Override
  protected void onException(Exception e) {
    super.onException(e);
    if (listener != null) {
      listener.onFailure(e);
    }
  }
}
