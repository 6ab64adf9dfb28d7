/*
 * Fetches the patient list for a BaseContactListFragment through the fragment's mStub; this is the
 * loading step of an AsyncDataLoader. loadData only delegates to loadContacts, and any
 * OperationFailedException or JSONException from the server call propagates out to the loader base
 * class.
 */
package com.talvetor.guahao.contact;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class ContactListLoader extends AsyncDataLoader<List<ContactEntity>> {
    final BaseContactListFragment fragment;

    ContactListLoader(BaseContactListFragment fragment, Context context, List<ContactEntity> data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public List<ContactEntity> loadData() throws OperationFailedException, JSONException {
        return loadContacts();
    }

    public List<ContactEntity> loadContacts() throws OperationFailedException, JSONException {
        return fragment.mStub.listPatients();
    }
}
