/*
 * Processes one push message. In the background, call hands it to the manager's
 * handleByTransferType and reports true. Back on the UI thread, the message is routed by transfer
 * type. Type 10001 goes to video dispatch. Types 7, 15 and 18 notify handlers and always show a
 * system notification. Any other type shows a notification only when no handler took the message.
 */
package com.talvetor.guahao.common.push.receiver;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.dao.BaseMessage;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

public class MessageTask extends RoboAsyncTask<Boolean> {
    final MessageManager manager;
    private BaseMessage message;

    @Override
    public Boolean call() throws OperationFailedException, JSONException {
        return saveMessage();
    }

    @Override
    protected void onSuccess(Boolean isSave) throws Exception {
        handleSaved(isSave);
    }

    protected MessageTask(MessageManager manager, Context context, BaseMessage pushMessage) {
        super(context);
        this.manager = manager;
        this.message = pushMessage;
    }

    /**
     * Returns true whenever handleByTransferType returns; failures arrive as exceptions in
     * onException, not as false.
     */
    public Boolean saveMessage() throws OperationFailedException, JSONException {
        manager.handleByTransferType(message);
        return true;
    }

    /**
     * When processing throws, the message still reaches handlers, and a notification is shown only
     * if none handled it.
     */
    @Override
    protected void onException(Exception e) {
        super.onException(e);
        if (!manager.notifyHandlers(message)) {
            manager.showNotification(MessageManager.context, message);
        }
    }

    protected void handleSaved(Boolean isSave) throws Exception {
        super.onSuccess(isSave);

        if (message.getTransferType() == 10001) {
            manager.dispatchVideoMessage(message);
        } else if (message.getTransferType() == 7) {
            manager.notifyHandlers(message);
            manager.showNotification(MessageManager.context, message);
        }
        else if (message.getTransferType() == 18
                || message.getTransferType() == 15) {
            manager.notifyHandlers(message);
            manager.showNotification(MessageManager.context, message);
        } else {
            if (!manager.notifyHandlers(message)) {
                manager.showNotification(MessageManager.context, message);
            }
        }
    }
}
