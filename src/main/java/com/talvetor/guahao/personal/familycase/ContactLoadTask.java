/*
 * Loads the patient contact list through the activity's server stub and, when asked to, moves the
 * requested patient to the front. It then stores the result on the activity and has the activity
 * build the member cards.
 */
package com.talvetor.guahao.personal.familycase;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;

import java.util.ArrayList;

import org.json.JSONException;

class ContactLoadTask extends BaseAsyncTask {

    final FamilyCaseMainActivity mainActivity;

    public ContactLoadTask(FamilyCaseMainActivity activity, Activity context){
        super(context);
        mainActivity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchContacts();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        onContactsLoaded((ArrayList<ContactEntity>)o);
    }

    public ArrayList<ContactEntity> fetchContacts() throws OperationFailedException, JSONException {
        return mainActivity.mStub.listPatients();
    }

    /**
     * The list is stored on the activity before showContacts runs because the pager's
     * onPageSelected later reads contacts by position; the patient-first order applies only when
     * the launching intent's flag was true.
     */
    protected void onContactsLoaded(ArrayList<ContactEntity> contacts) throws PackageManager.NameNotFoundException {
        super.onSuccess(contacts);
        if (mainActivity.showPatientFirst){
            mainActivity.contacts = mainActivity.filterPatientFirst(contacts);
        }else {
            mainActivity.contacts = contacts;
        }

        mainActivity.showContacts(mainActivity.contacts);

    }
}
