/*
 * After the contact list loads, checks whether a health card id is still among the contacts: if it
 * is, opens the health dossier screen for that card; if not, or if the list is null or empty,
 * shows a toast saying the card information was deleted. onError does nothing, so a failed load
 * shows neither.
 */
package com.talvetor.guahao.consult.base;

import android.content.Intent;

import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.ContactListCallback;
import com.talvetor.guahao.personal.familycase.MyHealthDossierActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

    class ContactCheckCallback implements ContactListCallback {
        final ChatItemView chatItemView;
        final String cardId;

        ContactCheckCallback(ChatItemView chatItemView, String id) {
            super();
            this.chatItemView = chatItemView;
            this.cardId = id;
        }

        @Override
        public void onContactsLoaded(ArrayList<ContactEntity> entities) {
            boolean delete = false ;
            if (entities != null && entities.size() != 0) {
                // delete ends true only when no contact id matches: each mismatch sets it true,
                // and a match sets it false and stops the loop. With ids [a, b] and cardId b, a
                // sets true, then b sets false and breaks.
                for(int i=0; i< entities.size(); i++){
                    // equals is called on cardId, so it must be non-null here.
                    if(cardId.equals(entities.get(i).getId())){
                        delete = false;
                        break;
                    }else{
                        delete = true;
                        continue;
                    }
                }
                if(delete){
                    ToastUtils.show(
                            chatItemView.getContext(),
                            R.string.item_chat_healthcards_info_delete);
                }else{
                    // The dossier screen is started from the item view's context with the matched
                    // card id.
                    Intent i = MyHealthDossierActivity.newIntent(chatItemView.getContext(),
                            cardId);
                    chatItemView.getContext().startActivity(i);
                }
            } else {
                ToastUtils.show(
                        chatItemView.getContext(),
                        R.string.item_chat_healthcards_info_delete);
            }
        }

        @Override
        public void onError(Exception ex) {
        }
    }
