/*
 * Keeps one IM connection per process and turns incoming protocol messages into broadcasts for the
 * app. Credentials saved through AppConfig drive a small state machine: idle, connecting after a
 * connect thread starts, connected once the login result arrives. onMessage moves each message
 * onto a background looper, and processMessage tries control messages, then offline batches, then
 * a single push message. Each push message becomes a BaseMessage, gets a downloaded file path when
 * it is text, and is sent as a copy of the shared push intent. Calls to the remote service go
 * through the static binder reference.
 */
package com.talvetor.im.echat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;

import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.echat.ss.common.protocol.Packet;
import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.biz.notice.NoticeOfflineQueryDO;
import com.talvetor.echat.ss.server.netty.PacketUtil;
import com.talvetor.guahao.common.logging.StatisticsTracker;
import com.talvetor.guahao.common.push.message.AbsInstantMessage;
import com.talvetor.guahao.common.push.message.InstantMessage;
import com.talvetor.guahao.common.utils.AppConfig;
import com.talvetor.guahao.common.utils.FileDownloader;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.im.aidl.EChatRemote;
import com.talvetor.subject.EChatService;

import java.io.File;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class XmppServerImpl implements ServiceCallback {
    /**
     * Shared template whose extras are overwritten for every message; each broadcast sends a fresh
     * copy made from it, so later changes do not reach intents already sent.
     */
    private static final Intent pushIntent = new Intent("com.lanberio.finddoctor.activity.receiver");
    private final Context context;
    static ServiceCallback instance = null;

    private Thread xmppThread;
    private volatile int threadCounter = 0;
    public static EChatRemote remoteService = null;
    public static final ServiceConnection serviceConnection = new EChatServiceConnection();
    private final Timer timer;
    MessageQueue messageQueue = new MessageQueue();
    public static Object lock;
    boolean loggedIn = false;

    /**
     * Only read and written through the synchronized getState and setState, so each transition is
     * seen whole.
     */
    private volatile int state = 0;
    private static final int STATE_IDLE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    /** 消息在后台线程处理：文本消息的文件下载不能在主线程 */
    private Handler handler;

    /**
     * Returns true when the message was a batch (type 9006), even if parsing fails partway. This
     * keeps processMessage from handling the same payload again as a single message. Entries
     * already broadcast before a failure stay sent.
     */
    private boolean handleBatchMessages(Message<?> msgin) {
        try {
            // 9006: batch of offline messages
            if (9006 != msgin.getHeader().getMessageType().shortValue()) {
                return false;
            }

            JSONObject jsonObject = new JSONObject(msgin.getStrData());
            JSONArray list = jsonObject.getJSONArray("list");
            // Each entry's "json" string is wrapped in a new Message so it can go through the same
            // parser as a single push message.
            for (int i = 0; i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                Message<String> msg = new Message<String>();
                msg.setStrData(obj.getString("json"));
                InstantMessage messageData = new AbsInstantMessage().parse(msg);
                BaseMessage message = messageData.toBaseMessage();

                if (messageData.isText()) {
                    // This download blocks, which is why messages are handled on the background
                    // looper and not the main thread.
                    File file = FileDownloader.download(messageData.getTitle(), messageData.getModule());
                    if (file != null && file.exists()) {
                        message.setContext(file.getAbsolutePath());
                    }
                }
                pushIntent.putExtra("pushMessage", message);
                pushIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                getContext().sendBroadcast(new Intent(pushIntent));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns false while the binder is not yet set and asks Android to start ReceiverService, so
     * a caller can try again later. It returns true only once remoteService is bound.
     */
    final boolean ensureReceiverService() {
        if (remoteService == null) {
            Intent i = new Intent(context, ReceiverService.class);
            context.startService(i);
            return false;
        } else {
            return true;
        }
    }

    public XmppServerImpl(Context context) {
        this.context = context;
        timer = new Timer();
        AppConfig.loadAccount(context);
        // The static lock is replaced each time an instance is built, so code holding an older
        // lock object does not exclude code using the new one.
        lock = new Object();
        HandlerThread messageThread = new HandlerThread("XMPP-Message");
        messageThread.start();
        // The message thread is never quit here, and its looper lives as long as the process.
        handler = new XmppMessageHandler(this, messageThread.getLooper());
    }

    /**
     * Lazily creates the single instance from the application context, so no Activity context is
     * held. The check is not synchronized.
     */
    public static ServiceCallback getInstance(Context context) {
        if (instance == null) {
            instance = new XmppServerImpl(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 账号登录成功后调用：保存IM账号（用户id、token），启动IM服务并登录IM
     */
    public static void startIm(Context context, String userId, String token) {
        AppConfig.username = userId;
        AppConfig.password = token;
        AppConfig.saveAccount(context);
        context.startService(new Intent(context, EChatService.class));
        context.startService(new Intent(context, ReceiverService.class));
        // Starts login: from the idle state onDisconnect calls sendRaw, which calls connect with
        // the credentials just saved. In any other state the call is only logged.
        getInstance(context).onDisconnect();
    }

    /**
     * IM服务是否已绑定
     */
    final boolean isAvailable() {
        return remoteService != null;
    }

    /**
     * 登录结果：1 登录成功，2 登录失败
     */
    final synchronized void notifyStatus(int status) {
        switch (status) {
        case 1:
            setState(STATE_CONNECTED);
            break;
        case 2:
            setState(STATE_IDLE);
            break;
        default:
            StatisticsTracker.debug("IXmppServer", "unknown status -> " + status);
        }
    }

    @Override
    public synchronized void onDisconnect() {
        int currentState = getState();
        switch (currentState) {
        case STATE_IDLE:
            // With no saved account the call does nothing, so the app stays idle until startIm
            // saves credentials.
            if (AppConfig.username == null || AppConfig.password == null) {
                break;
            }
            sendRaw(AppConfig.username, AppConfig.password);
            break;
        default:
            StatisticsTracker.debug("IXmppServer", "invalid state in start -> " + currentState);
        }
    }

    @Override
    public synchronized void sendRaw(String username, String password) {
        int currentState = getState();
        switch (currentState) {
        case STATE_IDLE:
            connect(username, password);
            break;
        default:
            StatisticsTracker.debug("IXmppServer", String.format("invalid state in start(%s,%s) -> %d.",
                    username, "***", currentState));
        }
    }

    @Override
    public synchronized void onNoConnect() {
        AppConfig.password = null;
        AppConfig.username = null;
        AppConfig.saveAccount(getContext());
        try {
            // 通知IM服务注销
            if (remoteService != null)
                remoteService.init();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        stop();
    }

    /**
     * From connecting, the connect thread is interrupted and the queue closed before going idle.
     * From connected, only the state changes. From idle, the call is only logged.
     */
    public synchronized void stop() {
        int currentState = getState();
        switch (currentState) {
        case STATE_CONNECTING:
            closeConnection();
            setState(STATE_IDLE);
            break;
        case STATE_CONNECTED:
            setState(STATE_IDLE);
            break;
        default:
            StatisticsTracker.debug("IXmppServer", "invalid state in stop -> " + currentState);
        }
    }

    private void restartSavedConnection() {
        if (AppConfig.username == null || AppConfig.password == null)
            return;
        connect(AppConfig.username, AppConfig.password);
    }

    private void connect(String username, String password) {
        // A new queue is built from the previous one before every connect attempt, and
        // closeConnection closes it.
        messageQueue = new MessageQueue(messageQueue);
        XmppConnectTask connectTask = new XmppConnectTask(this, username, password);
        // The counter gives each attempt a distinct thread name: the first is XMPP-Thread0, the
        // next XMPP-Thread1.
        xmppThread = new Thread(connectTask, "XMPP-Thread" + threadCounter++);
        xmppThread.start();
        // The state is set after the thread starts, so a login result from that thread passes
        // through the synchronized notifyStatus once this method returns.
        setState(STATE_CONNECTING);
    }

    private void closeConnection() {
        messageQueue.close();
        if (xmppThread != null) {
            try {
                xmppThread.interrupt();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            xmppThread = null;
        }
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    @Override
    public synchronized void reconnect() {
        int currentState = getState();
        switch (currentState) {
        case STATE_CONNECTED:
            restartSavedConnection();
            break;
        default:
            StatisticsTracker.debug("IXmppServer", "invalid state in stop -> " + currentState);
        }
    }

    @Override
    public boolean isReconnectNeeded() {
        return getState() == STATE_CONNECTED;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onMessage(Message<?> xmppMessage) {
        android.os.Message msg = new android.os.Message();
        msg.what = 1;
        msg.obj = xmppMessage;
        handler.sendMessage(msg);
    }

    final void processMessage(Message<?> msgin) {
        Log.v("IXmppServer", "processMessage~ responseData:");
        // Order matters: control types 1005 and 9004 are checked first, then batches of type 9006.
        // Anything left is parsed as a single push message.
        if (handleControlMessage(msgin) || handleBatchMessages(msgin)) {
            return;
        }

        try {
            String messageStr = msgin.getStrData();
            if (messageStr != null) {
                StatisticsTracker.debug("IXmppServer", "body:" + messageStr);
                // Skips a body that is the literal text "null" as well as a missing body.
                if (messageStr != null && !messageStr.equals("null")) {
                    InstantMessage messageData = new AbsInstantMessage().parse(msgin);
                    if (messageData == null) {
                        StatisticsTracker.error("AysncXmppServer", "接受到的推送日志有误。body：" + messageStr);
                    } else {
                        BaseMessage baseData = messageData.toBaseMessage();

                        if (messageData.isText()) {
                            File file = FileDownloader.download(messageData.getTitle(), messageData.getModule());
                            if (file != null && file.exists()) {
                                baseData.setContext(file.getAbsolutePath());
                            }
                        }

                        pushIntent.putExtra("pushMessage", baseData);
                        pushIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        getContext().sendBroadcast(new Intent(pushIntent));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean handleControlMessage(Message<?> msgin) {
        try {
            // The boxed message type is unboxed here. If the header or type is null, the exception
            // is caught and the method returns false, so processing goes on to the other handlers.
            switch (msgin.getHeader().getMessageType()) {
            case 1005:
                if (loggedIn)
                    context.sendBroadcast(new Intent("broadcast_xmpp_logout"));
                return true;
            case 9004:
                // request for offline messages in an id range
                try {
                    JSONObject obj = new JSONObject(msgin.getStrData());
                    long startId = obj.optLong("startId");
                    long endId = obj.optLong("endId");
                    // Any failure here, including a malformed body or a RemoteException from the
                    // binder, is only printed, and the message still counts as handled.
                    sendOfflineQuery(startId, endId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void sendOfflineQuery(final long startId, final long endId) throws RemoteException {
        NoticeOfflineQueryDO queryDO = new NoticeOfflineQueryDO();
        queryDO.setStartId(startId);
        queryDO.setEndId(endId);

        Packet packet = PacketUtil.createDefaultPacket(queryDO);
        // Assumes remoteService is bound. The packet header goes across as is, and the query body
        // is sent as its JSON string.
        remoteService.sendPacket(packet.getHeader(), ((AbstractBizDO) packet.getData()).toJSONString());
    }
}
