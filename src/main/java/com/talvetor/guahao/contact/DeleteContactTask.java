/*
 * Deletes the long-pressed patient on the server and then refreshes the fragment's list. The
 * patient is looked up from fragment.items with mCurrentLongClickPosition when call runs. That
 * position must therefore be recorded before the task starts, and the list must not change in
 * between.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

/**
 * 删除联系人任务
 */
class DeleteContactTask extends BaseAsyncTask {
    final BaseContactListFragment fragment;

    public DeleteContactTask(BaseContactListFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return deleteContact();
    }

    /**
     * 调用后台接口，删除一个联系人
     */
    public String deleteContact() throws OperationFailedException, JSONException {
        ContactEntity entity = (ContactEntity) fragment.items.get(fragment.mCurrentLongClickPosition);
        fragment.mStub.deletePatient(entity.getId());

        return null;
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        onDeleted((String) t);
    }

    /**
     * 调用成功
     */
    protected void onDeleted(String result) throws PackageManager.NameNotFoundException {
        // Base success handling runs first. A toast then confirms the delete, and refresh reloads
        // the list so the deleted row disappears.
        super.onSuccess(result);
        ToastUtils.show(getActivityContext(), "删除就诊人成功");
        fragment.refresh();
    }
}
