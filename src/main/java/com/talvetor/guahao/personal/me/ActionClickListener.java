/*
 * Click handler that reads the order id stored as the clicked view's tag and asks the adapter to
 * start a countdown on this holder's countdown text.
 */
package com.talvetor.guahao.personal.me;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	
	final ConsultListAdapter parent;
	final ViewHolder holder;

	ActionClickListener(ConsultListAdapter parent, ViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		long orderId = (Long) view.getTag();
		this.parent.startCountdown(holder.countdownText, orderId);
	}
}
