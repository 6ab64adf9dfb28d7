/*
 * Any touch on the reply area shows the input bar and hides the extra panel.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.MotionEvent;
import android.view.View;

class ChatReplyTouchListener implements View.OnTouchListener {
	
	final ExpertChatReplyLayout layout;
	
	ChatReplyTouchListener(ExpertChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		layout.showInputBar();
		layout.hidePanelIfShown();
		// Returning false lets the touched view still handle the event itself.
		return false;
	}

}
