/*
 * Extends SimpleAdapter's map-to-view binding for the floor list, showing a row's indicator image
 * only when the matching navigation item has detail text.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.lanberio.finddoctor.activity.R;

import java.util.List;
import java.util.Map;

class FloorListAdapter extends SimpleAdapter {
	final HospitalFloorsFragment floorsFragment;

	FloorListAdapter(
			HospitalFloorsFragment guahaoHospitalNavigationFloorsFragment,
			Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);

		floorsFragment = guahaoHospitalNavigationFloorsFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);

		View detailView = view.findViewById(R.id.imageView1);
		
		// Reads the floors fragment's details at the same position, so that list must stay
		// index-aligned with the adapter's data and be at least as long.
		String detail = ((NavigationItem)floorsFragment.details
				.get(position)).getDetail();
		// Null and empty detail both hide the image with GONE, which also frees its space; a
		// reused row view is reset either way.
		if (detail != null && detail.length() > 0) {
			detailView.setVisibility(View.VISIBLE);
		} else
			detailView.setVisibility(View.GONE);
		return view;
	}
}
