/*
 * Hides the chat item view's audio read mark, setting it GONE, whenever onStop is called.
 */
package com.talvetor.guahao.consult.base;

import android.view.View;

class HideViewCallback implements StopCallback {

    final ChatItemView chatItemView;

    HideViewCallback(ChatItemView chatItemView) {
        super();
        this.chatItemView = chatItemView;
    }

    @Override
    public void onStop() {
        chatItemView.audioReadMark.setVisibility(View.GONE);
    }

}
