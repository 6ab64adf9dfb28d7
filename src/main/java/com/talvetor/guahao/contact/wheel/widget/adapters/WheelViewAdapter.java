/*
 * WheelView clamps indexes by getItemsCount and shows a blank row when getItem returns null.
 */
package com.talvetor.guahao.contact.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器：项数和每一项的视图。
 */
public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
