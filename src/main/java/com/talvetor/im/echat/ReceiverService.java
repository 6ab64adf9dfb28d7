/*
 * A long-lived service that hosts the message pipeline. On creation it takes the XmppServerImpl
 * singleton, asks it to log in, registers the push and connectivity receivers and binds
 * EChatService, which is how remoteService gets set. Send-message intents that arrive through
 * onStartCommand are rebuilt into a protocol Message from their Header and string extras. The
 * service then hands them to the server's onMessage, which moves processing to the main thread.
 * onDestroy unbinds the service and unregisters both receivers.
 */
package com.talvetor.im.echat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;

import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.echat.util.EChatConfig;
import com.talvetor.echat.util.LogUtil;
import com.talvetor.guahao.common.push.receiver.PushMessageReceiver;
import com.talvetor.im.aidl.Header;
import com.talvetor.subject.EChatService;

import roboguice.service.RoboService;

/**
 * Xmpp service
 */

public class ReceiverService extends RoboService {

    private final String tag = "ReceiverService";

    static LogUtil logger = new LogUtil();
    /**
     * Holds the process-wide singleton rather than its own copy, so a recreated service gets the
     * same object and state.
     */
    protected ServiceCallback xmppServer;

    private final BroadcastReceiver pushReceiver = new PushMessageReceiver();
    private BroadcastReceiver connectivityReceiver;
    private ServiceBinder binder = new ServiceBinder(this);

    @Override
    public void onCreate() {
        logger.i(tag, "onCreate~");
        super.onCreate();
        xmppServer = XmppServerImpl.getInstance(this);
        // Starts a login only if the server is idle and credentials are saved;
        // EChatServiceConnection calls it again once the bind below completes.
        xmppServer.onDisconnect();
        registerReceivers();
        // The bind completes asynchronously, in EChatServiceConnection.onServiceConnected.
        bindXmppService();
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        // XmppServerImpl broadcasts each pushed message on this action, so PushMessageReceiver
        // receives it; the filter also catches the logout broadcast that is sent for message type
        // 1005.
        filter.addAction("com.lanberio.finddoctor.activity.receiver");
        filter.addAction("broadcast_xmpp_logout");
        registerReceiver(pushReceiver, filter);

        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    private void unregisterReceivers() {
        unregisterReceiver(pushReceiver);
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        logger.i(tag, "onStart");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.v(tag, "onStartCommand~");
        // Intents without an action, such as the boot start from PushReceiver, only create or keep
        // the service running.
        if (intent != null && intent.getAction() != null) {
            dispatchIntent(intent);
        }
        // If the process is killed, the system does not recreate the service until another start
        // request arrives.
        return START_NOT_STICKY;
    }

    private void dispatchIntent(Intent intent) {
        if (intent.getAction().equals(EChatConfig.SEND_MSG_BROAD)) {
            try {
                Bundle bundle = intent.getExtras();
                Message message = new Message();
                // The header is rebuilt through Header.CREATOR. If that extra is missing, the
                // header is null and the toString call below throws, so the catch drops the
                // message.
                message.setHeader((Header) bundle.getParcelable("HEADER_AIDL"));
                message.setStrData(bundle.getString("MESSAGE_AIDL"));

                logger.v("HEADER_AIDL", message.getHeader().toString());
                logger.v("MESSAGE_AIDL", message.getStrData());
                // Only queues the message on the main-thread handler; parsing and broadcasting
                // happen later, in processMessage.
                xmppServer.onMessage(message);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        logger.i(tag, "onDestroy");
        super.onDestroy();
        // unbindXmppService also unregisters both receivers.
        unbindXmppService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.i(tag, "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.i(tag, "onUnbind");
        return super.onUnbind(intent);
    }

    private void bindXmppService() {
        // Skips binding when a service is already connected.
        if (XmppServerImpl.remoteService == null) {
            Intent i = new Intent(this, EChatService.class);
            // Uses the single static connection, so onServiceConnected updates the static
            // remoteService that every caller reads.
            boolean ret = bindService(i, XmppServerImpl.serviceConnection,
                    Context.BIND_AUTO_CREATE);
            if (!ret) {
                System.out.println("bindService failed");
            } else {
                System.out.println("bindService successful");
            }
        }
    }

    private void unbindXmppService() {
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound;
            // both the null check and the catch cover that case.
            if (XmppServerImpl.remoteService != null) {
                unbindService(XmppServerImpl.serviceConnection);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Runs even when unbinding failed, so unregistering stays paired with the registration in
        // onCreate.
        unregisterReceivers();
    }

}
