/*
 * Sends a consult evaluation to the server off the main thread. When the call finishes without an
 * exception, it shows a success toast, sets RESULT_OK on the comment activity and closes it.
 */
package com.talvetor.guahao.doctor.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultEvaluation;

import org.json.JSONException;

class CommentSubmitTask extends BaseAsyncTask {

    private ConsultEvaluation request;
    final ConsultCommentAddActivity activity;
    protected CommentSubmitTask(ConsultCommentAddActivity activity, Activity context, ConsultEvaluation request) {
        super(context);
        this.activity = activity;
        this.request = request;
    }

    @Override
    public Object call() throws OperationFailedException,
            JSONException {
        return submitComment();
    }

    @Override
    public void onSuccess(final Object result)
            throws PackageManager.NameNotFoundException {
        onCommentSubmitted((String) result);
    }
    /**
     * The server call's return value is ignored and null is returned, so onCommentSubmitted always
     * receives null.
     */
    public String submitComment() throws OperationFailedException,
            JSONException {
        activity.mStub.submitConsultComment(request);
        return null;
    }

    public void onCommentSubmitted(String result)
            throws PackageManager.NameNotFoundException {
        // The base success handling runs first, then the toast, then the activity result is set
        // and the activity is finished.
        super.onSuccess(result);
        ToastUtils
                .show(getActivityContext(), "评价成功！");
        activity
                .setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
