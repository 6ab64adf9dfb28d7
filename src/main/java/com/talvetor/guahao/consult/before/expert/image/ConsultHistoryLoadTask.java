/*
 * Syncs a consult's message history from the server into local storage and then refreshes the chat
 * list. The background call finds the newest locally stored message, requests everything after it
 * and saves any new messages. It then marks the consult read on the server and updates the local
 * state. onSuccess downloads audio attachments and reloads the list from its first page.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.AudioFileHelper;
import com.talvetor.guahao.consult.after.followupvisit.FollowupHistoryPage;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class ConsultHistoryLoadTask extends RoboAsyncTask<List<BeforeConsultHistoryMessage>> {
    private String consultId;
    final ExpertConsultingListFragment fragment;

    protected ConsultHistoryLoadTask(ExpertConsultingListFragment fragment, Context context, String consultId) {
        super(context);
        this.fragment = fragment;
        this.consultId = consultId;
    }

    @Override
    public List<BeforeConsultHistoryMessage> call() throws OperationFailedException, JSONException {
        List<BeforeConsultHistoryMessage> historyMessages = null;
        historyMessages = loadHistoryMessages();
        return historyMessages;
    }

    public List<BeforeConsultHistoryMessage> loadHistoryMessages() throws OperationFailedException, JSONException {
        BeforeConsultHistoryMessage temp = StorageManager.getInstance(context).getLatestBeforeConsultHistoryMessage(consultId);
        // -1 when nothing is stored locally, otherwise start after the latest stored message
        long latestMessageId = -1;
        if (null != temp && null != temp.get_messageId()) {
            if (0 != temp.get_messageId()) {
                // Resumes after the newest stored message: a stored id of 41 gives 42, a stored id
                // of 0 gives 1, and a missing record or id leaves -1.
                latestMessageId = temp.get_messageId() + 1;
            } else {
                latestMessageId = 1;
            }
        }
        // Page 1 with size 10000 asks for the whole remainder in a single call instead of paging.
        FollowupHistoryPage consultHistoryPageEntity = fragment.mStub.listBeforeConsultDetails(consultId, latestMessageId, 1, 10000);

        if (consultHistoryPageEntity.getMessages() != null && consultHistoryPageEntity.getMessages().size() > 0) {
            StorageManager.getInstance(context).saveBeforeConsultHistoryMessages(consultHistoryPageEntity.getMessages());
        }
        // The consult is marked read and the local state updated even when nothing new came back.
        fragment.mStub.setBeforeConsultRead(consultId);
        fragment.updateDbState(consultId);
        return consultHistoryPageEntity.getMessages();
    }

    @Override
    protected void onSuccess(List<BeforeConsultHistoryMessage> historyMessages) throws Exception {
        saveMessagesAndRefresh(historyMessages);
    }

    protected void saveMessagesAndRefresh(List<BeforeConsultHistoryMessage> historyMessages) throws Exception {
        super.onSuccess(historyMessages);
        // With a null or empty result nothing is downloaded and the list is not refreshed.
        if (null != historyMessages && historyMessages.size() > 0) {
            AudioFileHelper audioHelper = new AudioFileHelper(fragment.getActivity());
            for (BeforeConsultHistoryMessage message : historyMessages) {
                if (message.get_audio() != null) {
                    audioHelper.download(message.get_audio(), null);
                }
            }
            // Paging is reset to page 0 with size 20 before refresh, so the reload starts from the
            // top.
            fragment.messageListEntity.setPageNumber(0);
            fragment.messageListEntity.setPageSize(20);
            fragment.refresh();
        }
    }
}
