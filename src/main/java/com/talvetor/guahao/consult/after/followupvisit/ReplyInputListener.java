/*
 * Turns reply input into outgoing follow-up messages. Text becomes a type 0 message and a recorded
 * file path becomes a type 2 message. Each message is added to the list before it is sent.
 */
package com.talvetor.guahao.consult.after.followupvisit;

class ReplyInputListener implements ReplySendListener {
    final ConsultingListFragment fragment;

    ReplyInputListener(ConsultingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSend(String data) {
        // Only the text path clears the input box here.
        fragment.replyLayout.resetInput();
        FollowupMessage message = fragment.createConsultMessageEntity();
        message.setType(0);
        message.setText(data);
        fragment.addEntityToList(message);
        fragment.sendMessage(message);
    }

    @Override
    public void onAudioSend(String filePath) {
        FollowupMessage message = fragment.createConsultMessageEntity();
        message.setAudio(filePath);
        message.setType(2);
        fragment.addEntityToList(message);
        fragment.sendMessage(message);
    }

}
