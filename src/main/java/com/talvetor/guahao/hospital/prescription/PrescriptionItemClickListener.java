/*
 * Click handler for the inner recipe list of one patient row. It opens PrescriptionDetailActivity
 * with the patient's PrescriptionEntity, the clicked recipe, the patient id and the adapter's
 * hospital id as extras.
 */
package com.talvetor.guahao.hospital.prescription;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PrescriptionItemClickListener implements AdapterView.OnItemClickListener {
	final PrescriptionListAdapter owner;
	final int position;//处方详情 在处方列表的位置

	PrescriptionItemClickListener(PrescriptionListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Intent intent = new Intent(owner.context, PrescriptionDetailActivity.class);
		intent.putExtra("prescriptionEntity", (Serializable) owner.prescriptions.get(position));
		/* PrescriptionListEntity recipe */
		intent.putExtra("recipe", (Serializable) owner.prescriptions.get(position).getItems().get(i));
		intent.putExtra("patientId", owner.prescriptions.get(position).getPatientId());
		intent.putExtra("hospId", owner.hospitalId);
		owner.context.startActivity(intent);
	}
}
