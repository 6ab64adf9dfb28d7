/*
 * A BeforeConsultHistoryMessage that also holds a note string, set only through setNote; it is the
 * item type of ExpertConsultDetailFragment's list.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

public class OtherConsultHistory extends BeforeConsultHistoryMessage {

	private static final long serialVersionUID = -3771463644579405994L;

	private String note;

	public void setNote(String note) {
		this.note = note;
	}
	

}
