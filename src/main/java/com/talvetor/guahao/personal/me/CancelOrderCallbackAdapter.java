/*
 * Runs after a non-type-1 order is deleted: it shows a success toast, hides the next-step view,
 * returns RESULT_OK with the order number, and reloads the order detail.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvetor.guahao.common.utils.ToastUtils;

class CancelOrderCallbackAdapter implements DeleteCallback {

	/** 外部类 */
	final CancelOrderDialogListener listener;

	CancelOrderCallbackAdapter(CancelOrderDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDeleted() {
		ToastUtils.showTopToast(listener.activity, "订单取消成功");
		listener.activity.nextStepView.setVisibility(View.INVISIBLE);

		// The caller gets the order number under this extra key together with RESULT_OK.
		listener.activity.setResult(
				Activity.RESULT_OK,
				new Intent().putExtra("com.lanberio.finddoctor.activity.extra.ORDER_ID",
						listener.activity.orderNo));

		new OrderDetailTask(listener.activity, listener.activity,
				listener.activity.orderNo).execute();
	}

}
