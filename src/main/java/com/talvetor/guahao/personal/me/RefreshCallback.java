/*
 * Submit callback that asks the adapter's listener to refresh on any result, true or false, and
 * does nothing on error.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.consult.before.expert.phone.SubmitCallback;

class RefreshCallback implements SubmitCallback {
	final ConsultListAdapter parent;

	RefreshCallback(ConsultListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public void onError(Exception ex) {
	}

	@Override
	public void onResult(Boolean result) {
		parent.listener.refreshDate();
	}
}
