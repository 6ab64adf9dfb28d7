package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.common.view.dialog.OnSelectListener;

class ConsultingListItemCallback implements OnSelectListener {

	final ExpertConsultingListActivity activity;

	ConsultingListItemCallback(ExpertConsultingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String consultId) {
		activity.enterConsultDetail(consultId);
	}

}
