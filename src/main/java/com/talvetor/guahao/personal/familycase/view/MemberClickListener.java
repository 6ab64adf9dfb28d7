/*
 * Maps a click on one of the card's links to a callback for its bound member. The new-case link
 * reports situation 1, the health-file link situation 0, and any other view id is ignored.
 */
package com.talvetor.guahao.personal.familycase.view;

import android.view.View;

import com.talvetor.guahao.contact.ContactEntity;
import com.lanberio.finddoctor.activity.R;

class MemberClickListener implements View.OnClickListener {
	FamilyMemberView outer;
	private ContactEntity member;

	public MemberClickListener(FamilyMemberView outer, ContactEntity member) {
		this.outer = outer;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_addNewCase:
			outer.listener.onMemberSelected(member, 1);
			break;
		case R.id.tv_healthfile:
			outer.listener.onMemberSelected(member, 0);
			break;
		default:
			break;
		}
	}

}
