/*
 * Background task that reads the normal messages from the activity's message helper. On success it
 * stores the list on the activity and has the activity display it.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.dao.BaseMessage;

import java.util.List;

class MessageLoadTask extends BaseAsyncTask {
    final MessageListActivity activity;

    @Override
    public Object call() {
        // Runs through the base task; the returned list is passed to onSuccess as a plain Object.
        return loadMessages();
    }

    @Override
    protected void onSuccess(Object voo) throws PackageManager.NameNotFoundException {
        showMessages((List<BaseMessage>) voo);
    }

    protected MessageLoadTask(MessageListActivity activity, Activity ctx) {
        super(ctx);
        this.activity = activity;
    }

    public List<BaseMessage> loadMessages() {
        return activity.messageHelper.getNormalBaseMessages();
    }

    /**
     * Calls the base onSuccess first, then stores the list on the activity so later steps such as
     * deleteMessage see the same list that is on screen.
     */
    protected void showMessages(List<BaseMessage> result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        this.activity.messages = result;
        activity.showMessages(this.activity.messages);
    }
}
