/*
 * Handles the confirm button of the cancel-order dialog. After the dialog is dismissed, a type-1
 * order is cancelled through CancelOrderTask, and any other type is deleted through
 * DeleteConsultTask with a CancelOrderCallbackAdapter callback.
 */
package com.talvetor.guahao.personal.me;

import android.content.DialogInterface;

/**
 * 弹出的“是否确认取消”的确认取消按钮，事件监听器。
 */
class CancelOrderDialogListener implements DialogInterface.OnClickListener {

	/** 订单详情页 */
	final MyOrderDetailActivity activity;

	CancelOrderDialogListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		dlg.dismiss();
		if (activity.orderType == 1) {
			new CancelOrderTask(activity, activity, activity.orderNo).execute();
		} else {
			// Only this branch needs orderNo to be numeric; Long.parseLong throws
			// NumberFormatException otherwise.
			new DeleteConsultTask(activity, Long.parseLong(activity.orderNo),
					activity.mStub, new CancelOrderCallbackAdapter(this))
					.execute();

		}
	}
}
