/*
 * Forwards touch gestures to the reply layout: a press hides any open panel, and a release or
 * cancel re-applies the layout's current state.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.MotionEvent;

import com.talvetor.guahao.common.view.TouchEventListener;

class ReplyLayoutTouchListener implements TouchEventListener {
  final ExpertChatReplyLayout replyLayout;
  ReplyLayoutTouchListener(ExpertChatReplyLayout replyLayout) {
    this.replyLayout = replyLayout;
  }

  @Override public void onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        replyLayout.hidePanelIfShown();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Other actions, such as moves, are ignored.
        replyLayout.applyCurrentState();
        break;
    }
  }
}
