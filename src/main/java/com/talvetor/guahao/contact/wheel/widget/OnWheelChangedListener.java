/*
 * Callback that WheelView invokes with the old and new index after each change.
 */
package com.talvetor.guahao.contact.wheel.widget;

/**
 * 滚轮当前项改变的监听器。
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
