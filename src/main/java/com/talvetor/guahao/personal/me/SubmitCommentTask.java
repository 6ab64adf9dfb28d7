/*
 * Sends a comment request for an order to the server and, once it succeeds, closes
 * AddOrderMissCommentActivity with RESULT_OK and the order number as an extra. submitComment
 * always returns null, so the value that reaches onSuccess carries nothing and finishWithResult
 * reads the order number from the stored request instead.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class SubmitCommentTask extends BaseAsyncTask {
    final AddOrderMissCommentActivity activity;

    @Inject
    private ServerStub mStub;

    private CommentReqEntity request;

    protected SubmitCommentTask(AddOrderMissCommentActivity addordermisscommentactivity, Activity activity,
        CommentReqEntity commentreqentity)
    {
        super(activity);
        this.activity = addordermisscommentactivity;
        request = commentreqentity;
    }

    public Object call()
        throws OperationFailedException, JSONException
    {
        return submitComment();
    }

    public String submitComment() throws OperationFailedException, JSONException {
        mStub.submitOrderComment(request);
        return null;
    }

    public void onSuccess(Object obj)
    {
        finishWithResult((String) obj);
    }

    public void finishWithResult(String s)
    {
        // -1 is Activity.RESULT_OK; the order number comes from the request that was sent, not
        // from the server's reply.
        activity.setResult(-1, (new Intent()).putExtra("com.lanberio.finddoctor.activity.extra.ORDER_ID", request.getOrderNo()));
        activity.finish();
    }
}
