/*
 * Click handler shared by a row's accept and ignore buttons. It tells them apart by view id and
 * starts a FollowupApplySubmitTask for the row's item. Accept sends code 1 and ignore sends code
 * 2, each with the adapter's activity and refresh listener.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.view.View;

import com.lanberio.finddoctor.activity.R;

class ApplyButtonListener implements View.OnClickListener {

	final FollowupApplyAdapter adapter;
	private ConsultApplyItem item;

	public ApplyButtonListener(FollowupApplyAdapter adapter,
			ConsultApplyItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.accept:
			FollowupApplySubmitTask accept = new FollowupApplySubmitTask(
					adapter.activity, item, 1, adapter.refreshListener);
			accept.execute();
			break;

		case R.id.ignore:
			FollowupApplySubmitTask ignore = new FollowupApplySubmitTask(
					adapter.activity, item, 2, adapter.refreshListener);
			ignore.execute();
			break;

		default:
			break;
		}
	}

}
