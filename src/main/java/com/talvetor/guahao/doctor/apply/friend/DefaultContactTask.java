/*
 * Looks up the patient marked as self in the background and, on success, makes it the activity's
 * selected patient and shows its name, or shows a toast when none is found.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.contact.ContactEntity;

import org.json.JSONException;

class DefaultContactTask extends BaseAsyncTask {
    final PatientCheckInActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return findDefaultContact();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        applyDefaultContact((ContactEntity) obj);
    }

    protected DefaultContactTask(PatientCheckInActivity activity2, Activity activity1) {
        super(activity1);
        this.activity = activity2;
    }

    public ContactEntity findDefaultContact() throws OperationFailedException, JSONException {
        // The first contact with isSelf true wins; later matches are ignored.
        for (ContactEntity contact : this.activity.mStub.listPatients()) {
            if (contact.isSelf()) {
                return contact;
            }
        }
        // Null means no self contact, which applyDefaultContact turns into a toast.
        return null;
    }

    protected void applyDefaultContact(ContactEntity contact) throws PackageManager.NameNotFoundException {
        // Base success handling runs first, whatever the contact is.
        super.onSuccess(contact);
        if (contact != null) {
            // Setting selectedContact is what lets buildApplyRequest pass its patient check.
            this.activity.selectedContact = contact;
            this.activity.patientText.setText(this.activity.selectedContact.getName());
            return;
        }
        ToastUtils.show(this.activity, "获取默认就诊人失败");
    }
}
