/*
 * Forwards a click on the change row's detail link to the adapter, which answers by showing the
 * confirmation dialog.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.View;

class ChangeQuankeClickListener implements View.OnClickListener {
	final ExpertConsultingListAdapter adapter;

	ChangeQuankeClickListener(ExpertConsultingListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.onChangeQuankeClick();
	}
}
