/*
 * Handles a click on a health card chat item: a non-empty card id starts a contact load through
 * the chat item view for that id, using the stored activity; an empty id shows the deleted-card
 * toast at once.
 */
package com.talvetor.guahao.consult.base;

import android.app.Activity;
import android.view.View;

import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

    class HealthCardClickListener implements View.OnClickListener {
        final ChatItemView chatItemView;
        final String cardId;
        final Activity activity;

        HealthCardClickListener(ChatItemView chatItemView, String id, 
                Activity activity) {
            super();
            this.chatItemView = chatItemView;
            this.cardId = id;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            // The emptiness check comes from TextFormatUtils; the else branch uses the same
            // deleted-card toast as an unmatched card.
            if(!TextFormatUtils.isEmpty(cardId)){
                chatItemView.loadContacts(activity, cardId);
            }else{
                ToastUtils.show(chatItemView.getContext(), R.string.item_chat_healthcards_info_delete);
            }
        }

    }
