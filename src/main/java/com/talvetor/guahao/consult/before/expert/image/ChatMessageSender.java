/*
 * Turns reply-bar callbacks into outgoing chat entries for the fragment's current consult: each
 * callback builds a FollowupVisitInfo, appends it to the visible list first, then hands it to the
 * fragment to send.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultState;

class ChatMessageSender implements ReplyCallback {
    final ExpertConsultingListFragment fragment;

    ChatMessageSender(ExpertConsultingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendText(String text) {
        FollowupVisitInfo entity = new FollowupVisitInfo();
        entity.setPhoto(text);
        entity.setDate(fragment.consultId);
        entity.setType(0);
        entity.setState(0);
        entity.setPageIndex(3);
        // Only text entries get this pageSize value, taken from ConsultState.watiReply; audio
        // entries leave it unset.
        entity.setPageSize(ConsultState.watiReply.getValue());
        fragment.addEntityToList(entity);
        fragment.sendMessage(entity);
    }

    @Override
    public void onSendAudio(String audioUrl) {
        FollowupVisitInfo entity = new FollowupVisitInfo();
        // The audio URL is carried in sessionId; the other fields match onSendText.
        entity.setSessionId(audioUrl);
        entity.setDate(fragment.consultId);
        entity.setType(0);
        entity.setState(0);
        entity.setPageIndex(3);
        fragment.addEntityToList(entity);
        fragment.sendMessage(entity);
    }

}
