/*
 * Closes the progress dialog on the UI thread when the download reports it has finished. The
 * dismiss runs whatever status value was passed in.
 */
package com.talvetor.guahao.updateVersion;

class DismissRunnable implements Runnable {
	final int status;
	final ProgressCallback owner;
	DismissRunnable(ProgressCallback owner, int status) {
		this.owner = owner;
		this.status = status;
	}
	@Override
	public void run() {
		if (status != 0) {
		}
		owner.fragment.dismiss();
	}
}
