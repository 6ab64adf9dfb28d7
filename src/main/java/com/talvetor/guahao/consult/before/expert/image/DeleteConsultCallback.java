/*
 * After the server delete completes, removes the consultation's row from the history adapter and
 * refreshes the history fragment once the list is empty.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.consult.before.expert.phone.CompletionCallback;

class DeleteConsultCallback implements CompletionCallback {
	
	final ImageConsultHistoryAdapter adapter;
	final int position;

	DeleteConsultCallback(ImageConsultHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onComplete() {
		// The position was captured when the dialog opened, so the list must not have changed
		// since then.
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		if (adapter.items.size() <= 0) {
			adapter.consultFragment.refresh();
		}
	}

	@Override
	public void onError(Exception e) {
	}
}
