/*
 * Wheel adapter over a list. Each row shows the element's toString, and a null element shows empty
 * text.
 */
package com.talvetor.guahao.contact.wheel.widget.adapters;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * 数组或列表的滚轮适配器，每项显示元素的 toString()。
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private final List<T> items;

	public ArrayWheelAdapter(Context context, T[] items) {
		// Arrays.asList is backed by the array, so later writes to the array show in the wheel.
		this(context, Arrays.asList(items));
	}

	public ArrayWheelAdapter(Context context, List<T> items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		T item = items.get(index);
		return item == null ? "" : item.toString();
	}
}
