/*
 * Loads the drug lines for the recipe shown in PrescriptionDetailActivity. call fetches them
 * through the activity's ServerStub, using the recipe id and the "hospId" intent extra. onSuccess
 * casts the result to a list of PrescriptionDetailEntity and hands it to showDetails.
 */
package com.talvetor.guahao.hospital.prescription;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class PrescriptionDetailLoadTask extends BaseAsyncTask {
	final PrescriptionDetailActivity detailActivity;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadDetails();
	}

	@Override
	protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
		showDetails((List<PrescriptionDetailEntity>) data);
	}

	protected PrescriptionDetailLoadTask(PrescriptionDetailActivity activity, Activity context) {
		super(context);
		this.detailActivity = activity;
	}

	public List<PrescriptionDetailEntity> loadDetails() throws OperationFailedException, JSONException {
		return this.detailActivity.stub.listPrescriptionDetails(detailActivity.recipe.getRecipeId(),detailActivity.getIntent().getStringExtra("hospId"));
	}

	protected void showDetails(List<PrescriptionDetailEntity> data) throws PackageManager.NameNotFoundException {
		// The base success handling runs first; after it, the adapter takes the new list and is
		// told to redraw.
		super.onSuccess(data);
		detailActivity.detailAdapter.setItems(data);
		detailActivity.detailAdapter.notifyDataSetChanged();
	}

}
