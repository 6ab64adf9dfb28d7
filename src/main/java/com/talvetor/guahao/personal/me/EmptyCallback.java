/*
 * Boolean result callback with empty success and error handlers, for calls whose outcome is
 * discarded.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.consult.before.expert.phone.BooleanCallback;

class EmptyCallback implements BooleanCallback {

	final ConsultListAdapter parent;

	EmptyCallback(ConsultListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public void onError(Exception ex) {
	}

	@Override
	public void onResult(Boolean result) {
	}
}
