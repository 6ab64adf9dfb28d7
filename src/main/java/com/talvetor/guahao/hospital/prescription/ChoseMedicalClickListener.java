/*
 * Opens the ChoseMedical screen from the detail page's save button. It forwards the patient id
 * this activity received, the shown recipe's id and a fixed type value of 2.
 */
package com.talvetor.guahao.hospital.prescription;

import android.content.Intent;
import android.view.View;

import com.talvetor.guahao.hospital.reports.ChoseMedical;

class ChoseMedicalClickListener implements View.OnClickListener {
	final PrescriptionDetailActivity activity;

	ChoseMedicalClickListener(PrescriptionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,ChoseMedical.class)
	        .putExtra("patientId", activity.getIntent().getStringExtra("patientId"))
	        .putExtra("recipeId", activity.recipe.getRecipeId())
	        .putExtra("type",  2));
	}
}
