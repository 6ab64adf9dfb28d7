/*
 * Deletes the message at a stored list position once the user confirms in a contact-style
 * selection dialog.
 */
package com.talvetor.guahao.message;

import com.talvetor.guahao.common.view.ContactSelectedListener;

import java.io.Serializable;

class DeleteConfirmListener implements ContactSelectedListener {
    final MessageListActivity activity;
    final int position;

    DeleteConfirmListener(MessageListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSelected(String params, int resId, Serializable o) {
        // Only the confirm label triggers the delete, so cancelling or choosing any other option
        // leaves the list unchanged.
        if ("确认删除".equals(params)) {
            activity.deleteMessage(position);
        }
    }
}
