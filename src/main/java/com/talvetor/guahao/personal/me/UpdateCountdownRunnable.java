/*
 * Posted to the UI thread on each countdown tick; it fills the entry-time format string with
 * task.remaining as read when it runs, not when it was posted.
 */
package com.talvetor.guahao.personal.me;

import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

class UpdateCountdownRunnable implements Runnable {
	final CountdownTask task;
	final TextView button;

	UpdateCountdownRunnable(CountdownTask task, TextView button) {
		this.task = task;
		this.button = button;
	}

	@Override
	public void run() {
		button.setText(task.parent.activity.getString(
				R.string.phone_consult_entry_time, "" + task.remaining));
	}
}
