/*
 * Background task that sends the given hospital names and ids through the server stub's
 * addHospitalFavorites call and returns its String reply. On success it passes that reply to the
 * base task's handling, hides the fragment's empty-state views and reloads the fragment's list.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class RemoveHospitalFavTask extends BaseAsyncTask {
	private List<String> names;
	private List<String> ids;
	final MyHospitalFavFragment fragment;

	@Override
	public String call() throws OperationFailedException, JSONException {
		return removeFavorites();
	}

	@Override
	protected void onSuccess(Object message) throws NameNotFoundException {
		showRemoveResult((String) message);
	}

	protected RemoveHospitalFavTask(MyHospitalFavFragment fragment,
			Activity activity, List<String> names, List<String> ids) {
		super(activity);
		this.fragment = fragment;
		this.names = names;
		this.ids = ids;
	}

	public String removeFavorites() throws OperationFailedException,
			JSONException {
		// The names and ids are sent as two separate lists, in the order the caller gave them.
		return this.fragment.mStub.addHospitalFavorites(this.names, this.ids);
	}

	protected void showRemoveResult(String message)
			throws NameNotFoundException {
		// Base handling runs first with the reply string; the empty-state views are then hidden
		// before refresh reloads the list.
		super.onSuccess(message);
		this.fragment.empty_ll.setVisibility(View.GONE);
		this.fragment.attention_no_hospital_iv.setVisibility(View.GONE);
		this.fragment.refresh();
	}
}
