/*
 * Adapter for the prescription list screen: each row shows a patient name and a nested
 * NoScrollListView of that patient's recipes through RecipeAdapter. PrescriptionListLoadTask
 * replaces the list through setPrescriptions. The fields are package-visible so
 * PrescriptionItemClickListener can read the list, context and hospital id on a click.
 */
package com.talvetor.guahao.hospital.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.guahao.common.view.NoScrollListView;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class PrescriptionListAdapter extends BaseAdapter {

	List<PrescriptionEntity> prescriptions;

	Context context;
	
	String hospitalId;

	public PrescriptionListAdapter(Context context,String hospitalId) {
		this.context = context;
		this.hospitalId=hospitalId;
	}

	public void setPrescriptions(List<PrescriptionEntity> prescriptions) {
		this.prescriptions = prescriptions;
	}

	@Override
	public int getCount() {
		// A null list, which the load task sets when nothing is to be shown, counts as zero rows.
		return prescriptions == null ? 0 : prescriptions.size();
	}

	@Override
	public Object getItem(int i) {
		return prescriptions.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = LayoutInflater.from(context).inflate(R.layout.queryprescriptionlistactivity_listitem, null);

		((TextView) view.findViewById(R.id.name)).setText(prescriptions.get(i).getPatientName());

		NoScrollListView noScrollListView = (NoScrollListView) view.findViewById(R.id.noScrollListView);
		RecipeAdapter recipeAdapter = new RecipeAdapter(prescriptions.get(i).getItems(), context);
		noScrollListView.setAdapter(recipeAdapter);

		// Each row gets its own listener carrying the row index i, so clicks in the inner list
		// resolve to the right patient.
		noScrollListView.setOnItemClickListener(new PrescriptionItemClickListener(PrescriptionListAdapter.this, i));
		
		return view;
	}






}
