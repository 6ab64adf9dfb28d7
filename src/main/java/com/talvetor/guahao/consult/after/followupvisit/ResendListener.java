/*
 * Shows a resend confirmation when a history message is clicked, and supplies
 * ResendConfirmListener with the message type to send.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.common.view.ConfirmDialog;
import com.talvetor.guahao.consult.base.ConsultHistoryListener;
import com.talvetor.guahao.dao.ConsultHistoryMessage;

class ResendListener implements ConsultHistoryListener {
    final ConsultingListFragment fragment;

    ResendListener(ConsultingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(ConsultHistoryMessage messageEntity) {
        new ConfirmDialog(fragment.getActivity()).show("是否重发?", "是", "否", new
                ResendConfirmListener(this, messageEntity));
    }

    /**
     * The type comes from the first non-empty field in the order text, image, audio. A message
     * with text and an image is 0, one with only audio is 2, and one with none of these falls back
     * to 0.
     */
    final int getMessageType(ConsultHistoryMessage messageEntity) {
        int mType = 0;
        if (messageEntity.get_text() != null && !"".equals(messageEntity.get_text())) {
            mType = 0;
        } else if (messageEntity.get_image() != null && !"".equals(messageEntity.get_image())) {
            mType = 1;
        } else if (messageEntity.get_audio() != null && !"".equals(messageEntity.get_audio())) {
            mType = 2;
        }
        return mType;
    }
}
