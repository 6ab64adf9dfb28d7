/*
 * Fetches new consult history messages for the fragment's consultation, stores them, and marks the
 * consultation read through mStub. It then starts audio downloads for the messages and refreshes
 * the fragment. The request starts just after the newest stored message, so messages already
 * stored are not asked for again.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.AudioDownloadListener;
import com.talvetor.guahao.common.utils.AudioFileHelper;
import com.talvetor.guahao.dao.ConsultHistoryMessage;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class LoadHistoryTask extends RoboAsyncTask {

    final ConsultingListFragment fragment;
    private String messageId;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadHistory();
    }

    @Override
    protected void onSuccess(Object o) throws Exception {
        showHistory((List) o);
    }

    protected LoadHistoryTask(ConsultingListFragment fragment, Context context, String messageId) {
        super(context);
        this.fragment = fragment;
        this.messageId = messageId;
    }

    public List<ConsultHistoryMessage> loadHistory() throws OperationFailedException, JSONException {
        //获取最近的一次的消息id
        ConsultHistoryMessage latest = StorageManager.getInstance(fragment.getActivity()).getLatestConsultHistoryMessage(messageId);
        //如果有，这次请求从latest的id开始往后拿
        long startId = 0;
        if (latest != null && latest.get_messageId() != null) {
            if (latest.get_messageId() != 0) {
                startId = latest.get_messageId() + 1;
            }
        }

        //第一次请求
        List<ConsultHistoryMessage> result = fragment.mStub.listConsultHistory(1, 20,
                fragment.consultMessage, startId);

        if (result != null && result.size() > 0) {
            //保存
            StorageManager.getInstance(fragment.getActivity()).saveConsultHistoryMessages(result);
        }

        // The read mark is sent only when the consultation has an _expColumn value. It is sent
        // even when no new messages came back.
        if (fragment.consultMessage.get_expColumn() != null) {
            fragment.mStub.setConsultRead(fragment.consultMessage.get_expColumn());
        }

        return result;
    }

    protected void showHistory(List<ConsultHistoryMessage> result) throws Exception {
        super.onSuccess(result);
        if (result != null && result.size() > 0) {
            AudioFileHelper loader = new AudioFileHelper(fragment.getActivity());
            for (ConsultHistoryMessage m : result) {
                // Each message with an audio path starts a download with a null listener, so
                // nothing here is told when it finishes.
                if (m.get_audio() != null) {
                    loader.download(m.get_audio(), (AudioDownloadListener) null);
                }
            }
        }

        fragment.refresh();
    }
}
