/*
 * List adapter for a prescription's drug lines. PrescriptionDetailLoadTask replaces the list
 * through setItems and then calls notifyDataSetChanged.
 */
package com.talvetor.guahao.hospital.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionDetailAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 until the load finishes.
	 */
	private List<PrescriptionDetailEntity> items = new ArrayList<PrescriptionDetailEntity>();
	private Context context;

	public PrescriptionDetailAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<PrescriptionDetailEntity> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A fresh row is inflated on every call; the recycled view passed in is ignored.
		view = LayoutInflater.from(context).inflate(R.layout.prescription_detail_listitem, null);

		TextView name = (TextView)view.findViewById(R.id.name);
		TextView num = (TextView)view.findViewById(R.id.num);

		name.setText(items.get(i).getDrugName());
		// Joins "x", the count and the unit with no separator, so count "2" and unit "box" give
		// "x2box".
		num.setText("x" + items.get(i).getDrugNum()+items.get(i).getDrugUnit());

		return view;
	}

	
	
	
	

}
