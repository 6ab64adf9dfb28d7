/*
 * Fetches the symptoms for the activity's chosen organ through the activity's server stub and
 * shows them in a new list fragment. call() returns the fetched list, and onSuccess hands it to
 * showSymptoms, which runs the base success handling before swapping the fragment into the disease
 * container. The organ, hospital id and stub are all read from the activity given to the
 * constructor.
 */
package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentTransaction;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class SymptomLoadTask extends BaseAsyncTask {

	/**
	 * Owning screen: it supplies the stub, organ and hospital id, and hosts the fragment.
	 */
	final SymptomChooseActivity activity;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadSymptoms();
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		// The unchecked cast holds because call() returns the List produced by loadSymptoms.
		showSymptoms((List<SymptomEntity>) result);
	}

	protected SymptomLoadTask(SymptomChooseActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	public List<SymptomEntity> loadSymptoms() throws OperationFailedException,
			JSONException {
		return activity.mStub.listSymptoms(activity.organ);
	}

	protected void showSymptoms(List<SymptomEntity> result)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(result);
		ArrayList<SymptomEntity> symptoms = new ArrayList<SymptomEntity>();
		symptoms.addAll(result);
		// The fragment receives its own copy of the fetched list together with the activity's
		// hospital id.
		SymptomListFragment letterFragment = SymptomListFragment.newInstance(
				symptoms, activity.hospitalId);
		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction
				.replace(R.id.disease_container, letterFragment) ;
		// Allowing state loss lets the commit go through even after the activity has saved its
		// state, where a plain commit would throw; the replacement can then be lost if the
		// activity is restored.
		fragmentTransaction.commitAllowingStateLoss();
	}
}
