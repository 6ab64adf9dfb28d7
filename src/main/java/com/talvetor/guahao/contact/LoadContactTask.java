/*
 * Fetches one patient by id for UpdateContactActivity and shows it. On success the result replaces
 * activity.contact before showContact runs.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 加载联系人任务， 用于更新
 */
class LoadContactTask extends BaseAsyncTask {

    final UpdateContactActivity activity;
    private String contactId;

    protected LoadContactTask(UpdateContactActivity activity, Activity context, String contactId) {
        super(context);
        this.activity = activity;
        this.contactId = contactId;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadContact();
    }

    public ContactEntity loadContact() throws OperationFailedException, JSONException {
        return activity.mStub.getPatient(contactId);
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        applyContact((ContactEntity) t);
    }

    protected void applyContact(ContactEntity contact) throws PackageManager.NameNotFoundException {
        super.onSuccess(contact);
        // The assignment has to come first, because showContact takes no argument and works from
        // the activity's contact field.
        activity.contact = contact;
        activity.showContact();
    }
}
