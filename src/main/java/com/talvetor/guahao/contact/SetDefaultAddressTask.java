/*
 * Saves the contact held by ChooseAddressActivity to the server and closes the activity once the
 * call succeeds. There is no onException override, so failures go only to the base task's handling
 * and the activity stays open.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 设置默认联系人地址
 */
class SetDefaultAddressTask extends BaseAsyncTask {
    final ChooseAddressActivity activity;

    public SetDefaultAddressTask(ChooseAddressActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return setDefaultAddress();
    }

    public Boolean setDefaultAddress() throws OperationFailedException, JSONException {
        // The flag is passed as false here, whereas SaveContactTask passes the activity's
        // returnResult.
        activity.mStub.updatePatient(activity.contactEntity, false);
        return true;
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        onDefaultSet((Boolean) t);
    }

    /**
     * 设置常驻地址成功
     */
    protected void onDefaultSet(Boolean result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        activity.finish();
    }
}
