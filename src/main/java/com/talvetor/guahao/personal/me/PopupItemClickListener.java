/*
 * Handles a tap in the order's more-options popup: the first item opens the cancel confirmation,
 * and the popup closes after any tap.
 */
package com.talvetor.guahao.personal.me;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.view.ListDialog;

/**
 * 订单更多的弹出菜单的监听器。
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final MyOrderDetailActivity activity;
	final ListDialog popup;

	PopupItemClickListener(MyOrderDetailActivity activity, ListDialog popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only position 0 has an action; every other item just closes the popup.
		if (position == 0) {
			activity.showCancelDialog();
		}
		popup.dismiss();
	}
}
