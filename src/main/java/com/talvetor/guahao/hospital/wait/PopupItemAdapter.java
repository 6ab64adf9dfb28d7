/*
 * Supplies the rows of the card-type dialog from a plain string array, using the item position as
 * its id.
 */
package com.talvetor.guahao.hospital.wait;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

class PopupItemAdapter extends BaseAdapter {

	final AddMedicalCardActivity activity;
	final String[] items;

	PopupItemAdapter(AddMedicalCardActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// A new row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.popwindows_listitem, null);
		TextView textView = (TextView) view.findViewById(R.id.textView);

		textView.setText(items[position]);

		// The last position is styled as the cancel button: with three items, position 2 gets
		// white text on the cancel background, while positions 0 and 1 get light gray text on the
		// white selector.
		if (items.length - 1 == position) {
			textView.setTextColor(activity.getResources().getColor(
					R.color.white));
			textView.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.cancle_btn_seletor));
		} else {
			textView.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.pop_item_bg_white_selector));
			textView.setTextColor(activity.getResources().getColor(
					R.color.text_color_gray_light));
		}
		return view;
	}
}
