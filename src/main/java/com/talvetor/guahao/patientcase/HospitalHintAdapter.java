/*
 * Adapter for a list of disease suggestions that shows each entity's name in a single text view.
 * It keeps the list reference it was given rather than a copy, so later changes to that list show
 * up once the adapter redraws.
 */
package com.talvetor.guahao.patientcase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class HospitalHintAdapter extends BaseAdapter {

	private Context context;

	private List<DiseaseEntity> items;

	public HospitalHintAdapter(Context context, List<DiseaseEntity> items) {
		this.context = context;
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
		// The position doubles as the item id, so an id changes whenever items shift.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		HospitalHintViewHolder holder;
		DiseaseEntity item = items.get(i);
		// Inflate and look up the label only for a new row; reused rows take the holder from their
		// tag.
		if (null == view) {
			holder = new HospitalHintViewHolder();

			view = LayoutInflater.from(context).inflate(R.layout.hospital_hint_item, null);

			holder.label = (TextView) view.findViewById(R.id.tv_hint_item_txt);

			view.setTag(holder);
		} else {
			holder = (HospitalHintViewHolder) view.getTag();
		}
		holder.label.setText(item.name);
		return view;
	}
}
