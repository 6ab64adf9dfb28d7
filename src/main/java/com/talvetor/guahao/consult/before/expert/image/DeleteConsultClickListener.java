/*
 * Positive button of the delete confirmation: starts the server delete of this consultation and
 * passes its list position on for removal.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.DialogInterface;

class DeleteConsultClickListener implements DialogInterface.OnClickListener {
	
	final ImageConsultHistoryAdapter adapter;
	final long consultId;
	final int position;
	
	DeleteConsultClickListener(ImageConsultHistoryAdapter adapter, long consultId, int delPosition) {
		this.adapter = adapter;
		this.consultId = consultId;
		this.position = delPosition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.deleteConsult(consultId, position);
	}

}
