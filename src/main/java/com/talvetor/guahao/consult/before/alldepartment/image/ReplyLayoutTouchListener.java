/*
 * On every touch, hides the reply layout's voice panel and, when numberFlag is set, puts the
 * layout into the chatting state. Returning false leaves the event for the touched view.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.view.MotionEvent;
import android.view.View;

class ReplyLayoutTouchListener implements View.OnTouchListener {
	final BeforeChatReplyLayout layout;

	ReplyLayoutTouchListener(BeforeChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		layout.hideVoicePanel();
		if (layout.numberFlag) {
			layout.setStateChatting();
		}
		return false;
	}
}
