/*
 * Sends the feedback text, the contact details and a device description to the server through the
 * activity's stub. When the call succeeds, it thanks the user with a toast and closes the feedback
 * page. The three values are fixed when the task is built.
 */
package com.talvetor.guahao.personal.setting;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 提交意见反馈，成功后关闭反馈页
 */
class FeedbackTask extends BaseAsyncTask<Object> {
    final FeedbackActivity activity;
    private final String content;
    private final String contact;
    private final String deviceInfo;

    FeedbackTask(FeedbackActivity activity, String content, String contact, String deviceInfo) {
        super(activity);
        this.activity = activity;
        this.content = content;
        this.contact = contact;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        activity.stub.submitFeedback(content, contact, deviceInfo);
        // The content is returned only so that there is a result to pass on. onSuccess does not
        // read it beyond handing it to the base class.
        return content;
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ToastUtils.show(activity, "提交成功，感谢您的反馈");
        // The activity closes only on success. After a failure the page stays open, with the
        // user's text still in it.
        activity.finish();
    }
}
