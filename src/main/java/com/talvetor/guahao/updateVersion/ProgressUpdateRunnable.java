/*
 * Sets the progress dialog's maximum and current values in kilobytes, and does nothing if the
 * dialog no longer exists.
 */
package com.talvetor.guahao.updateVersion;

import android.app.ProgressDialog;

class ProgressUpdateRunnable implements Runnable {
	final long total;
	final long progress;
	final ProgressCallback owner;
	ProgressUpdateRunnable(ProgressCallback owner, long total, long progress) {
		this.owner = owner;
		this.total = total;
		this.progress = progress;
	}
	@Override
	public void run() {
		ProgressDialog dialog = (ProgressDialog) owner.fragment.getDialog();
		if (dialog != null) {
			// The cast applies before the division, so a total of 2,048,000 bytes becomes 2000.
			dialog.setMax((int) total / 1024);
			dialog.setProgress((int) progress / 1024);
		}
	}
}
