package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;

import org.json.JSONException;

/**
 * Fetches the default contact through the activity, stores it on the activity, and shows its name
 * in the contact name view when one exists.
 */
class ContactLoadTask extends BaseAsyncTask {

        final DoctorApplyVideoActivity activity;

        @Override
        public Object call() throws OperationFailedException, JSONException {
            return loadContact();
        }

        @Override
        protected void onSuccess(Object result)
                throws PackageManager.NameNotFoundException {
            applyContact((ContactEntity) result);
        }

        protected ContactLoadTask(DoctorApplyVideoActivity activity, Activity a) {
            super(a);
            this.activity = activity;
        }

        public ContactEntity loadContact() throws OperationFailedException,
                JSONException {
            return activity.findDefaultContact();
        }

        protected void applyContact(ContactEntity result)
                throws PackageManager.NameNotFoundException {
            super.onSuccess(result);
            // Stored even when null, so a missing default clears the earlier contact while the
            // name view keeps its old text.
            activity.contact = result;
            if (activity.contact != null) {
                activity.contactName.setText(activity.contact.getName());
            }
        }
    }
