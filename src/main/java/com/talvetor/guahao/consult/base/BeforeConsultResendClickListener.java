/*
 * Click listener that passes the before-consult history message captured at construction to a
 * ResendListener, so a click asks for that message to be sent again.
 */
package com.talvetor.guahao.consult.base;

import android.view.View;

import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

class BeforeConsultResendClickListener implements View.OnClickListener {

    final ResendListener resender;
    final BeforeConsultHistoryMessage message;
    final ChatItemView chatItemView;

    BeforeConsultResendClickListener(ChatItemView chatItemView,
            ResendListener resender, BeforeConsultHistoryMessage message) {
        super();
        this.chatItemView = chatItemView;
        this.resender = resender;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The same message object goes to the resender on every click; a null resender throws
        // here.
        resender.resendMessage(message);
    }

}
