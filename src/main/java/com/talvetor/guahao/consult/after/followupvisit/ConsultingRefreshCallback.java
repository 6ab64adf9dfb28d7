/*
 * Ties a follow-up task to the consulting list fragment. The reply input is cleared when the task
 * starts, and the list is refreshed after success or error; an OperationFailedException first
 * handles its own error.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

class ConsultingRefreshCallback implements FollowupTaskListener {
    final ConsultingListFragment fragment;

    ConsultingRefreshCallback(ConsultingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.refresh();
    }

    @Override
    public void onStart() {
        fragment.replyLayout.resetInput();
    }

    @Override
    public void onError(Exception exp) {
        if (exp instanceof OperationFailedException) {
            ((OperationFailedException) exp).handleError();
        }
        fragment.refresh();
    }
}
