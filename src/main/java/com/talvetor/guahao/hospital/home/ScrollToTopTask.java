/*
 * Runnable posted to the fragment's scroll view after binding; it scrolls the view to the top when
 * run from the message queue.
 */
package com.talvetor.guahao.hospital.home;

import android.view.View;

class ScrollToTopTask implements Runnable {
	final HospitalHomeFragment fragment;

	ScrollToTopTask(HospitalHomeFragment hospitalHomeFragment) {
		fragment = hospitalHomeFragment;
	}

	@Override
	public void run() {
		fragment.fatherView.fullScroll(View.FOCUS_UP);
	}
}
