/*
 * Saves the personal info edited in UpdatePersonalInfoActivity and decides what happens next. If
 * the screen was opened with fromType 1 for the user returned by getCurrentUser, onInfoUpdated
 * takes over. In every other case a success toast is shown and the activity finishes.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 更新联系人信息
 */
class UpdatePersonalInfoTask extends BaseAsyncTask {
    final UpdatePersonalInfoActivity activity;

    protected UpdatePersonalInfoTask(UpdatePersonalInfoActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return updateInfo();
    }

    public Boolean updateInfo() throws OperationFailedException, JSONException {
        activity.mStub.updatePatient(activity.contact, false);
        return true;
    }

    @Override
    public void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        onUpdated((Boolean) t);
    }

    /**
     * 保存成功
     */
    public void onUpdated(Boolean result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);

        if (1 == activity.fromType) {
            // userId and the current user are both null-checked before equals, so a missing value
            // falls through to the toast-and-finish path.
            if (null != activity.userId && null != ((GuahaoApplication) activity.application).getCurrentUser() && activity.userId.equals(((GuahaoApplication) activity.application).getCurrentUser()
                    .getUserId())) {
                activity.onInfoUpdated();
                // Returning here skips the toast and finish, leaving the screen to onInfoUpdated.
                return;
            }
        }
        //跳回之前页面
        ToastUtils.show(context, "修改成功");
        activity.finish();
    }
}
