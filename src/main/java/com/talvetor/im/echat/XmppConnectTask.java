/*
 * Logs the XmppServerImpl's remote service in with the given credentials, reports the outcome, and
 * then drains the receiver's shared messageQueue. run performs initConfig, then processQueue, then
 * disconnect, and the finally block calls disconnect again, which does nothing beyond checking
 * availability. Threads waiting on XmppServerImpl.lock are woken once a login attempt has run.
 */
package com.talvetor.im.echat;

import android.util.Log;

import com.talvetor.echat.util.EChatUtil;
import com.talvetor.guahao.common.logging.StatisticsTracker;
import com.talvetor.guahao.dao.BaseMessage;

/**
 * Description: Xmpp服务连接任务
 */

class XmppConnectTask implements Runnable {
    private final String userName;
    private final String password;
    final XmppServerImpl receiver;

    public XmppConnectTask(XmppServerImpl xmppReciever,String user, String passwd) {
        this.receiver = xmppReciever;
        this.userName = user;
        this.password = passwd;
    }

    @Override
    public void run() {
        try {
            initConfig();
            processQueue();
            disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disconnect();
        }

    }

    private void disconnect() {
        try {
            if (receiver.isAvailable()) {
                // 连接由EChatService持有并负责重连，任务结束时不断开
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在消息队列中循环读取消息进行处理
     */
    private void processQueue() {
        PendingMessage queueElem;
        while (true) {
            queueElem = null;
            try {
                // Each element is peeked, not polled, so it stays at the head while being handled;
                // it is removed only after handleMessage and onSuccess both return, and an empty
                // queue ends the loop.
                queueElem = receiver.messageQueue.peek();
                if (queueElem != null) {
                    handleMessage(queueElem.message);
                    if (queueElem.task != null) {
                        queueElem.task.onSuccess(queueElem.message);
                    }
                    receiver.messageQueue.remove(queueElem);
                } else {
                    break;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                System.out.println("loop exception...");
                if (queueElem.task != null) {
                    queueElem.task.onError(queueElem.message, e);
                }
            }
        }
        return;
    }

    private void handleMessage(BaseMessage msg) {

    }


    /**
     * Login is attempted only when the remote service is already available, and bound records that
     * so the later check can tell whether it became available during the attempt. With no user
     * name or a null password the method returns before notifying the lock or reporting any
     * status.
     */
    private void initConfig() {
        StatisticsTracker.debug("IXmppServer", "ehcat-->initConfig");
        if (EChatUtil.isNull(userName) || null == password) {
            Log.v("IXmppServer", "null==mUserName || null==mPassword~");
            return;
        }
        boolean bound = receiver.isAvailable();
        try {
            if (bound)
                receiver.loggedIn = XmppServerImpl.remoteService.login(userName,
                        password, "p_android_hehealth");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Waiters on the shared lock are released whether or not the login succeeded; the status
        // then reports 2 for failure and 1 for success.
        synchronized (XmppServerImpl.lock) {
            XmppServerImpl.lock.notifyAll();
        }
        if (!receiver.loggedIn) {
            receiver.notifyStatus(2);
            // IM服务在本次尝试中途才绑定（其登录请求因状态为连接中被忽略）：再登录一次
            if (!bound && receiver.isAvailable())
                receiver.onDisconnect();
        } else {
            receiver.notifyStatus(1);
        }
    }
}
