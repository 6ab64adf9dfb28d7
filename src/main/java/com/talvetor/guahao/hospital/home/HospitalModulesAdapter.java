/*
 * Backs a list of hospital modules, showing on each row an icon, a title, a description and a
 * marker that is visible only when the module is disabled. Icons come from a typed array resource
 * indexed by row position, so the array order must follow the module list order. Row views are
 * recycled through a ModulesViewHolder kept as the view's tag.
 */
package com.talvetor.guahao.hospital.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class HospitalModulesAdapter extends BaseAdapter {
	private ArrayList<HospitalModules> modules;
	private LayoutInflater inflater;
	/**
	 * Read by position in getView, so it needs at least as many entries as the module list has.
	 */
	private TypedArray icons;

	public HospitalModulesAdapter(Context context, ArrayList<HospitalModules> modules) {
		this.modules = modules;
		inflater = LayoutInflater.from(context);
		icons = context.getResources().obtainTypedArray(
				R.array.hospital_modules_icon);
	}

	public int getCount() {
		return modules.size();
	}

	public Object getItem(int position) {
		return modules.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ModulesViewHolder holder;
		// A new row inflates the layout and caches its four child views in a holder; a recycled
		// row takes the holder from its tag, so findViewById runs only once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hospital_modules,
					null);
			holder = new ModulesViewHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.hospital_modules_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.hospital_modules_title);
			holder.description = (TextView) convertView
					.findViewById(R.id.hospital_modules_description);
			holder.unopen = (ImageView) convertView
					.findViewById(R.id.hospital_modules_unopen);
			convertView.setTag(holder);
		} else {
			holder = (ModulesViewHolder) convertView.getTag();
		}

		HospitalModules module = modules.get(position);
		
		holder.icon.setImageDrawable(icons.getDrawable(position));
		holder.title.setText(module.getTitle());
		holder.description.setText(module.getDescription());
		// Visibility is set in both branches because a recycled row may still show the state of a
		// previous module.
		if (module.isEnabled()) {
			holder.unopen.setVisibility(View.GONE);
		} else {
			holder.unopen.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
