/*
 * Resends a message once the user confirms. The failed message is set to state 3 and the list is
 * redrawn. Then a new follow-up message copies its text, image, audio, type, state and id, and
 * SaveConsultMessageTask saves it.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.common.view.ConfirmListener;
import com.talvetor.guahao.dao.ConsultHistoryMessage;

class ResendConfirmListener implements ConfirmListener {
    final ResendListener outer;
    final ConsultHistoryMessage message;

    ResendConfirmListener(ResendListener outer,
                          ConsultHistoryMessage messageEntity) {
        this.outer = outer;
        this.message = messageEntity;
    }

    @Override
    public void sure() {
        // State is changed before copying, so the new entity carries state 3 as well. It also
        // keeps the original message's id.
        message.set_state(3);
        outer.fragment.getListAdapter().notifyDataSetInvalidated();

        FollowupMessage FMessage = outer.fragment
                .createConsultMessageEntity();
        FMessage.setAudio(message.get_audio());
        FMessage.setText(message.get_text());
        FMessage.setImage(message.get_image());
        FMessage.setType(outer.getMessageType(message));
        FMessage.setState(message.get_state());
        FMessage.setId(message.getId());

        SaveConsultMessageTask task = new SaveConsultMessageTask(outer.fragment.getActivity(), FMessage, outer.fragment.mStub, outer.fragment.event);
        task.execute();
    }

    /**
     * Declining the dialog leaves the message and the list unchanged.
     */
    @Override
    public void cancle() {
    }
}
