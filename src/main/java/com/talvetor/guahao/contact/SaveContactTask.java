/*
 * Sends the edited contact from UpdateContactActivity to the server, along with the activity's
 * returnResult flag, and closes the screen on success. When returnResult is set, the saved contact
 * is returned in a RESULT_OK intent under the contact extra, which ContactPicker.onActivityResult
 * reads. Otherwise only a toast naming the contact is shown.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 保存联系人任务
 */
class SaveContactTask extends BaseAsyncTask {
    final UpdateContactActivity activity;

    protected SaveContactTask(UpdateContactActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return saveContact();
    }

    @Override
    public void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        onSaved((Boolean) t);
    }

    public Boolean saveContact() throws OperationFailedException, JSONException {
        // call always yields true once updatePatient returns; a failure comes out as an exception,
        // never as false.
        activity.mStub.updatePatient(activity.contact, activity.returnResult);
        return true;
    }

    public void onSaved(Boolean result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        if (activity.returnResult) {
            ToastUtils.show(context, "保存成功");
            Intent intent = new Intent();
            intent.putExtra("contact", activity.contact);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtils.show(context,
                    activity.contact.getName() + "现在是您的默认联系人");
            activity.finish();
        }
    }
}
