/*
 * Marks a consult history message's audio as opened and saves that change to local storage. The
 * adapter attaches one of these to each message it binds, so the played state survives a reload.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.consult.base.OpenableListener;
import com.talvetor.guahao.dao.ConsultHistoryMessage;

class AudioPlayCallback implements OpenableListener {
    final ConsultingListAdapter adapter;
    private ConsultHistoryMessage message;

    public AudioPlayCallback(ConsultingListAdapter adapter, ConsultHistoryMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    /**
     * Audio state 1 is the value the adapter reads back as "read" on its next bind.
     */
    @Override
    public void onOpenChanged() {
        //修改
        message.set_audioState(1);
        //保存
        StorageManager.getInstance(adapter.activity).saveConsultHistoryMessageIfPresent(message);
    }
}
