/*
 * Binds a list of symptoms to list rows that show only each symptom's name, using the inflater and
 * items held by the base list adapter.
 */
package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class SymptomListAdapter extends BaseListAdapter<SymptomEntity> {

	public SymptomListAdapter(Activity context, List<SymptomEntity> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		// A row is inflated only when no recycled one is offered, and its name TextView is kept as
		// the tag so later binds skip the findViewById lookup.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.gh_intelligent_organ_list_item, null);
			tv = (TextView) convertView.findViewById(R.id.tv_part_child_name);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		// The position indexes items directly, so it must lie below the list size.
		tv.setText(items.get(position).name);
		return convertView;
	}

}
