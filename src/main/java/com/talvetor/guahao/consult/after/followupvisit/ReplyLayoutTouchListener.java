/*
 * Hides the reply layout's input on any touch and returns false so the touched view still receives
 * and handles the event.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.view.MotionEvent;
import android.view.View;

class ReplyLayoutTouchListener implements View.OnTouchListener {
    final ChatReplyLayout layout;

    ReplyLayoutTouchListener(final ChatReplyLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        layout.hideInput();
        return false;
    }
}
