/*
 * Background task that asks the buy activity for its default contact and stores it on the
 * activity. When a contact exists, it shows the contact's name. Unless the user has already edited
 * the phone field, it also fills in the contact's mobile number.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;

import org.json.JSONException;

/*package*/class ContactTask extends BaseAsyncTask {

    final DoctorPhoneBuyActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadContact();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        onContactLoaded((ContactEntity) t);
    }

    ContactTask(DoctorPhoneBuyActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    public ContactEntity loadContact() throws OperationFailedException, JSONException {
        return activity.getDefaultContact();
    }

    protected void onContactLoaded(ContactEntity result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // Stored even when null, so a null result clears any earlier contact.
        activity.contact = result;

        if (activity.contact != null) {
            activity.patientPhoneView.setText(activity.contact.getName());
            // The phoneEditedByUser flag stops a number the user typed from being overwritten by
            // the loaded contact.
            if (!activity.phoneEditedByUser) {
                activity.phoneInput.setText(activity.contact.getMobile());
            }
        }
    }
}
