/*
 * Fetches the patient list from the injected ServerStub and hands it to a ContactListCallback.
 * call returns the list from loadList, and onSuccess casts it back. notifySuccess runs the base
 * success handling before the callback, and onException likewise runs the base handling before
 * reporting the error. A null callback is allowed and simply skips notification.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 联系人列表任务， 异步加载联系人列表
 */
public class ContactListTask extends BaseAsyncTask {
    /**
     * Set by injection, not by the constructor; loadList depends on it being filled before the
     * task runs.
     */
    @Inject
    private ServerStub mStub;
    public ContactListCallback callback;

    public ContactListTask(Activity activity, ContactListCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadList();
    }

    /**
     * 加载联系人列表
     */
    public ArrayList<ContactEntity> loadList() throws OperationFailedException, JSONException {
        return mStub.listPatients();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        notifySuccess((ArrayList<ContactEntity>) t);
    }

    /**
     * 通知成功
     */
    protected void notifySuccess(ArrayList<ContactEntity> list) throws PackageManager.NameNotFoundException {
        super.onSuccess(list);

        if (callback != null)
            callback.onContactsLoaded(list);
    }

    /**
     * 通知错误
     */
    @Override
    protected void onException(Exception e) {
        super.onException(e);

        if (this.callback != null) {
            this.callback.onError(e);
        }
    }
}
