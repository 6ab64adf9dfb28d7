/*
 * Background task that fetches the user's patient list through the activity's server stub and
 * hands it to the activity's contact selector. call runs the fetch. onSuccess casts the result and
 * routes it through onContactsLoaded, which runs the base class success handling before showing
 * the selector.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;

import java.util.List;

import org.json.JSONException;

/*package*/class ContactListTask extends BaseAsyncTask {

    final DoctorPhoneBuyActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadContacts();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        // Unchecked cast; call returns whatever listPatients returned.
        onContactsLoaded((List<ContactEntity>) t);
    }

    ContactListTask(DoctorPhoneBuyActivity activity, Activity context) {
        super(context);
        this.activity = activity;
        this.context = context;
    }

    public List<ContactEntity> loadContacts() throws OperationFailedException, JSONException {
        return activity.mStub.listPatients();
    }

    protected void onContactsLoaded(List<ContactEntity> result)
            throws PackageManager.NameNotFoundException {
        // Base success handling runs first, then the selector opens with the list.
        super.onSuccess(result);
        activity.showContactSelector(result);
    }

    private Context context;
}
