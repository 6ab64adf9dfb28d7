package com.talvetor.im.echat;

import android.util.Log;

import com.talvetor.echat.util.EChatUtil;
import com.talvetor.guahao.common.util.log.StatisticsTracker;
import com.talvetor.guahao.dao.BaseMessage;

/**
 * Description: Xmpp服务连接任务
 */

class XmppConnectTask implements Runnable {
    private final String userName;
    private final String password;
    final XmppReceiver receiver;

    public XmppConnectTask(XmppReceiver xmppReciever,String user, String passwd) {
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
                XmppReceiver.connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在消息队列中循环读取消息进行处理
     */
    private void processQueue() {
        QueueElement queueElem;
        while (true) {
            queueElem = null;
            try {
                queueElem = receiver.sendQueue.peek();
                if (queueElem != null) {
                    handleMessage(queueElem.message);
                    if (queueElem.callback != null) {
                        queueElem.callback.onSuccess(queueElem.message);
                    }
                    receiver.sendQueue.remove(queueElem);
                } else {
                    break;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                System.out.println("loop exception...");
                if (queueElem.callback != null) {
                    queueElem.callback.onError(queueElem.message, e);
                }
            }
        }
        return;
    }

    private void handleMessage(BaseMessage msg) {

    }


    private void initConfig() {
        StatisticsTracker.track("IXmppServer", "ehcat-->initConfig");
        if (EChatUtil.isNull(userName) || null == password) {
            Log.v("IXmppServer", "null==mUserName || null==mPassword~");
            return;
        }
        try {
            if (receiver.isAvailable())
                receiver.loggedIn = XmppReceiver.connection.login(userName,
                        password, "p_android_hehealth");
        } catch (Exception e) {
            e.printStackTrace();
        }

        synchronized (XmppReceiver.loginLock) {
            XmppReceiver.loginLock.notifyAll();
        }
        if (!receiver.loggedIn) {
            receiver.notifyStatus(2);
        }
    }
}
