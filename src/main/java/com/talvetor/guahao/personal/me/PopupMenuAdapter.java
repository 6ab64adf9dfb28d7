/*
 * Supplies the rows of the order's more-options popup from a string array, one text row per entry.
 * The last entry is drawn on a dark background with white text.
 */
package com.talvetor.guahao.personal.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

/**
 * 订单更多的弹出菜单适配器。
 */
class PopupMenuAdapter extends BaseAdapter {

	final MyOrderDetailActivity activity;
	final String[] items;

	PopupMenuAdapter(MyOrderDetailActivity activity, String[] items) {
		super();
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
		// A fresh row is inflated on every call and convertView is not reused, so no row carries
		// over the dark styling from another position.
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.popwindows_listitem, null);
		TextView textView = (TextView) convertView
				.findViewById(R.id.textView);
		// 最后一项使用深色背景
		if (position == items.length - 1) {
			// When the array has a single entry, that entry is also the last one and gets the dark
			// style.
			textView.setBackgroundResource(R.drawable.pop_item_bg_black_selector);
			textView.setTextColor(activity.getResources().getColor(
					R.color.white));
			textView.setText(items[position]);
		} else {
			textView.setText(items[position]);
			textView.setBackgroundResource(R.drawable.pop_item_bg_white_selector);
		}
		return convertView;
	}
}
