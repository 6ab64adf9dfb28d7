package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * 打开订单详情时把电话咨询订单标为已读
 */
class ConsultDetailTask extends RoboAsyncTask<Boolean> {

    /**
     * Filled in by RoboGuice while super(activity) runs, so it is set before call().
     */
    @Inject
    private ServerStub mStub;

    private String consultId;

    ConsultDetailTask(Activity activity, String consultId) {
        super(activity);
        this.consultId = consultId;
    }

    @Override
    public Boolean call() throws OperationFailedException, JSONException {
        mStub.setPhoneOrderRead(consultId);
        // Always TRUE. A failure shows up as an exception thrown from call(), never as FALSE.
        return Boolean.TRUE;
    }
}
