/*
 * Dialog button handler whose only action is to dismiss the clicked dialog, leaving the order
 * detail page as it is.
 */
package com.talvetor.guahao.personal.me;

import android.content.DialogInterface;

/**
 * 对话框的按钮监听器。
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	/** 订单详情页 */
	final MyOrderDetailActivity activity;
	
	DismissDialogListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
