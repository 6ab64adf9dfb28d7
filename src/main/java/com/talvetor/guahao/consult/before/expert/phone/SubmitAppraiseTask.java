/*
 * Submits a consultation evaluation on behalf of PhoneAppraiseActivity and drives that activity's
 * state. The submitting flag is set while the request runs and cleared on either outcome, and the
 * loading progress bar is hidden in both cases. Success marks the activity RESULT_OK and finishes
 * it. Failure shows the exception message as a toast and leaves the screen open for another
 * attempt.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultEvaluation;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class SubmitAppraiseTask extends RoboAsyncTask {

    final PhoneAppraiseActivity activity;
    private ConsultEvaluation request;

    protected SubmitAppraiseTask(PhoneAppraiseActivity activity, Context context,
        ConsultEvaluation request) {
        super(context);
        this.activity = activity;
        this.request = request;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return submit();
    }

    @Override
    protected void onSuccess(Object t) throws Exception {

        notifySuccess((String)t);

    }

    public String submit() throws OperationFailedException, JSONException {
        // Set inside submit rather than before the task starts, so the flag becomes true only once
        // call is running.
        activity.submitting = true;
        activity.mStub.submitConsultComment(request);

        // A null return casts to String in onSuccess without error.
        return null;
    }

    protected void notifySuccess(String result) throws Exception {
        super.onSuccess(result);

        // Cleared before finish, so the activity never closes with submitting still true.
        activity.submitting = false;
        activity.loadingProgressBar.setVisibility(View.GONE);

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);

        activity.submitting = false;
        // The raw exception message is shown as is, and the flag is cleared first so a retry is
        // possible.
        ToastUtils.show(activity, e.getMessage());
        activity.loadingProgressBar.setVisibility(View.GONE);
    }
}
