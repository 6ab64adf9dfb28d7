/*
 * Submits a consult evaluation off the main thread and reports the outcome to the evaluation
 * screen, whose submitting flag and loading bar it drives directly. On success the screen closes
 * with RESULT_OK. On failure it stays open and shows the error.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class EvaluateSubmitTask extends RoboAsyncTask<String> {

    final ConsultEvaluateActivity activity;
    private ConsultEvaluation evaluation;

    protected EvaluateSubmitTask(ConsultEvaluateActivity consultEvaluateActivity, Context context,
                                 ConsultEvaluation evaluation) {
        super(context);
        this.activity = consultEvaluateActivity;
        this.evaluation = evaluation;
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
        return submit();
    }

    public String submit() throws OperationFailedException, JSONException {

        // The flag is raised from the background thread when the work starts, and both callbacks
        // lower it.
        activity.submitting = true;

        activity.mStub.submitConsultComment(evaluation);

        // The result carries no data. An exception thrown by the stub is what sends control to
        // onException.
        return null;
    }

    @Override
    protected void onSuccess(String result) throws Exception {
        super.onSuccess(result);

        activity.submitting = false;
        activity.loadingBar.setVisibility(View.GONE);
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
