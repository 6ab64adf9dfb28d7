/*
 * Asks the server whether the user may consult an expert. On success it either opens the image
 * consult submission screen with the activity's consult, doctor, expert and extra data, or shows a
 * toast. All inputs are read from fields of the ConsultExpertActivity, and these must be set
 * before the task runs.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.before.expert.image.SubmitExpertConsultActivity;

import org.json.JSONException;

class ExpertConsultCheckTask extends BaseAsyncTask<Integer> {

    final ConsultExpertActivity activity;

    @Override
    public Integer call() throws OperationFailedException, JSONException {
        return check();
    }

    @Override
    protected void onSuccess(Integer integer) throws PackageManager.NameNotFoundException {
        handleResult(integer);
    }

    public ExpertConsultCheckTask(ConsultExpertActivity expertActivity) {
        super(expertActivity, false, true);
        activity = expertActivity;
    }

    // Result 0 means the doctor may be consulted
    public Integer check() throws OperationFailedException, JSONException {
        // Sends the expert id, the consult info and the doctor name, plus the fixed arguments "1"
        // and 0.
        return activity.mStub.checkConsultLimit(activity.doctorInfo.getExpertId(), activity.consultInfo,
                activity.doctorInfo.getName(), "1", 0);
    }

    protected void handleResult(Integer integer) throws PackageManager.NameNotFoundException {
        // The base success handling runs first, then the branch on the result.
        super.onSuccess(integer);

        if (integer == 0) {
            activity.startActivity(SubmitExpertConsultActivity.createIntent(activity, activity.consultInfo,
                    activity.doctorInfo.getName(), activity.doctorInfo.getPhoto(), activity.expertInfo.getImageFee(), activity.extraInfo));

        } else {
            ToastUtils.show(activity, "您暂不能咨询该医生");
        }
    }
}
