/*
 * Forwards a click to a ConsultHistoryListener, passing the consult history message captured when
 * this listener was built.
 */
package com.talvetor.guahao.consult.base;

import android.view.View;

import com.talvetor.guahao.dao.ConsultHistoryMessage;

class ConsultHistoryClickListener implements View.OnClickListener {

    final ChatItemView chatItemView;
    final ConsultHistoryListener listener;
    final ConsultHistoryMessage message;

    ConsultHistoryClickListener(ChatItemView chatItemView,
            ConsultHistoryListener listener, ConsultHistoryMessage message) {
        super();
        this.chatItemView = chatItemView;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The stored message is sent on every click; a null listener throws here.
        listener.onMessageClick(message);
    }

}
