/*
 * Timer task that ticks one order's countdown, keyed by order id in the adapter's shared maps.
 * Each run stores the seconds left and posts a label update to the UI thread. Once the count
 * reaches zero it cancels the timer, removes the key from all three maps and posts a button reset.
 */
package com.talvetor.guahao.personal.me;

import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final ConsultListAdapter parent;
	private Timer timer;
	private long key;
	long remaining;

	public CountdownTask(ConsultListAdapter parent, Timer timer, long key) {
		this.parent = parent;
		this.timer = timer;
		this.key = key;

		long seconds = -1;
		try {
			seconds = (Long) this.parent.remainingTimes.get(this.key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing, unreadable or non-positive stored value starts a fresh 30-second count, which
		// is also written back to the map.
		if (seconds <= 0) {
			// 默认 30 S
			this.remaining = 30;
			this.parent.remainingTimes.put(this.key, this.remaining);
		} else {
			this.remaining = seconds;
		}
	}

	@Override
	public void run() {
		TextView button = (TextView) this.parent.countdownViews.get(this.key);
		// If the view is missing or its tag is not a Long, the exception is caught and orderId
		// stays 0, so no UI update is posted unless the key is 0.
		long orderId = 0;
		try {
			orderId = (Long) button.getTag();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (this.remaining <= 0) {
			this.timer.cancel();
			this.timer = null;

			this.parent.remainingTimes.remove(this.key);
			this.parent.countdownTimers.remove(this.key);
			this.parent.countdownViews.remove(this.key);

			// 恢复点击事件
			if (orderId == this.key)
				this.parent.activity
						.runOnUiThread(new ResetButtonRunnable(this, button));
		} else {
			this.parent.remainingTimes.put(this.key, this.remaining);

			// UI updates are posted only while the view's tag still holds this task's order id.
			if ((orderId == this.key))
				this.parent.activity
						.runOnUiThread(new UpdateCountdownRunnable(this, button));
		}

		// remaining drops after the update is posted; starting from 30, ticks one to thirty post
		// updates and the 31st tick runs the cleanup branch.
		this.remaining -= 1;
	}
}
