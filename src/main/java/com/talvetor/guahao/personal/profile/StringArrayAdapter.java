/*
 * Supplies the sex-choice popup list with its rows, one text line per string in the given array.
 * Each row is inflated from the popup list-item layout, and its text view is filled by position.
 */
package com.talvetor.guahao.personal.profile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

/**
 * 弹出列表（性别选择）的适配器，每项一行文字。
 */
class StringArrayAdapter extends BaseAdapter {
	final MyProfileActivity activity;
	final Activity context;
	final String[] items;

	StringArrayAdapter(MyProfileActivity activity, Activity context, String[] items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The row count is the array length. An empty array gives an empty list, and a null array
		// fails here.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position. Position 0 has id 0.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is. Only a new row is inflated, and in both cases the text
		// is set afresh.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.popwindows_listitem, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView);
		textView.setText(items[position]);
		return convertView;
	}
}
