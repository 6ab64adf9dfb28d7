/*
 * Callback that receives a chosen member with a situation code, which MemberClickListener sends as
 * 0 or 1.
 */
package com.talvetor.guahao.personal.familycase.view;

import com.talvetor.guahao.contact.ContactEntity;

public interface OnMemberSelectListener {
	void onMemberSelected(ContactEntity member,int situation);
}
