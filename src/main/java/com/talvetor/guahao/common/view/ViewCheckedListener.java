/*
 * Reports a view together with its new checked state.
 */
package com.talvetor.guahao.common.view;

import android.view.View;

/**
 * 选项监听器
 * 
 */
public interface ViewCheckedListener {
	public void onChecked(View view, boolean isChecked);
}
