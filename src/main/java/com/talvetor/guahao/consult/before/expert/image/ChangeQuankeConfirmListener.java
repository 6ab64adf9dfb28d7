/*
 * Confirm handler of the change dialog: it starts a ConsultTransferTask for the adapter's consult,
 * with the adapter's activity as the task context.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.DialogInterface;

class ChangeQuankeConfirmListener implements DialogInterface.OnClickListener {
	final ExpertConsultingListAdapter adapter;

	ChangeQuankeConfirmListener(ExpertConsultingListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ConsultTransferTask(adapter, adapter.activity).execute();
	}
}
