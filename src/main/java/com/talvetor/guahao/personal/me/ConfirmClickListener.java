/*
 * Dialog button handler that keeps the order id and list position it was built with and, on click,
 * passes both to the adapter's fetchConsultDetail.
 */
package com.talvetor.guahao.personal.me;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final ConsultListAdapter parent;
	final long orderId;
	final int position;

	ConfirmClickListener(ConsultListAdapter parent, long orderId, int position) {
		this.parent = parent;
		this.orderId = orderId;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.fetchConsultDetail(orderId, position);
	}
}
