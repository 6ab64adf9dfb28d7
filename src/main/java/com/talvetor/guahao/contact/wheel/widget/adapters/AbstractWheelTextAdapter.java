/*
 * Builds each wheel row as a view whose text comes from the subclass's getItemText. It inflates
 * the layout set with setItemResource, or else makes a centred 18sp TextView. The text goes into
 * the view found by setItemTextResource, or into the row itself when it is a TextView.
 */
package com.talvetor.guahao.contact.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 以文字显示每一项的滚轮适配器。可指定项的布局（setItemResource）和其中的文字控件（setItemTextResource），
 * 否则每项是一个居中的 TextView。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected final Context context;
	private int itemResourceId;
	private int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Returning null for an out-of-range index makes WheelView draw a blank row before the
		// first item and after the last.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View view = convertView;
		if (view == null) {
			if (itemResourceId != 0) {
				view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
			} else {
				TextView text = new TextView(context);
				text.setGravity(Gravity.CENTER);
				text.setTextSize(18);
				text.setPadding(0, 12, 0, 12);
				view = text;
			}
		}
		// If neither id is set and the row is not a TextView, the row is returned without text.
		TextView textView = itemTextResourceId != 0 ? (TextView) view.findViewById(itemTextResourceId)
				: view instanceof TextView ? (TextView) view : null;
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
		}
		return view;
	}
}
