/*
 * Posted to the UI thread when a countdown ends; it re-enables the button and restores its entry
 * label from the phone_consult_list_entry string.
 */
package com.talvetor.guahao.personal.me;

import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

class ResetButtonRunnable implements Runnable {
	final CountdownTask task;
	final TextView button;

	ResetButtonRunnable(CountdownTask task, TextView button) {
		this.task = task;
		this.button = button;
	}

	@Override
	public void run() {
		button.setEnabled(true);
		button.setText(task.parent.activity
				.getString(R.string.phone_consult_list_entry));
	}
}
