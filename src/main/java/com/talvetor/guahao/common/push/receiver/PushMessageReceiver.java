/*
 * Dispatches broadcasts by action. The app's push action carries a serialized BaseMessage under
 * pushMessage, which goes to the MessageManager. Boot completion restarts the receiver service.
 * broadcast_xmpp_logout runs a logout task that may record a conflict reason. The injected server
 * stub is passed to both the manager and the task.
 */
package com.talvetor.guahao.common.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.im.echat.ReceiverService;

import roboguice.receiver.RoboBroadcastReceiver;

/**
 * 推送消息接收器.
 */
public class PushMessageReceiver extends RoboBroadcastReceiver {

    /**
     * Injected by RoboGuice before handleReceive runs; XmppConflictTask also reads it through this
     * receiver.
     */
    @Inject
    ServerStub mStub;

    @Override
    protected void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("PushMessageReceiver", action);

        if ("com.lanberio.finddoctor.activity.receiver".equals(action)) {
            // A missing extra gives null, which is passed on to processMessage unchanged.
            BaseMessage message = (BaseMessage) intent.getSerializableExtra("pushMessage");
            MessageManager.getInstance(context, mStub).processMessage(message);
        } else if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
            // 重启已经停止的服务
            context.startService(new Intent(context, ReceiverService.class));
        } else if (intent.getAction().equals("broadcast_xmpp_logout")) {
            // 任务注入需RoboGuice上下文：用应用上下文（Robolectric传给动态注册接收者的是ContextImpl）
            new XmppConflictTask(this, context.getApplicationContext(), mStub).execute();
        }
    }
}
