/*
 * Relays incoming protocol messages to a looper thread. XmppServerImpl.onMessage posts them with
 * what 1, and this handler passes them to processMessage. Because XmppServerImpl builds it with
 * the main looper, parsing, downloads and broadcasts run there.
 */
package com.talvetor.im.echat;

import android.os.Handler;
import android.os.Looper;

import com.talvetor.echat.ss.common.protocol.Message;

class XmppMessageHandler extends Handler {
    final XmppServerImpl xmppServer;

    XmppMessageHandler(XmppServerImpl xmppServer, Looper looper) {
        super(looper);
        this.xmppServer = xmppServer;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case 1:
            // The cast relies on onMessage always putting a protocol Message in obj for what 1.
            Message<?> msgin = (Message<?>) msg.obj;
            xmppServer.processMessage(msgin);
            break;
        default:
            break;
        }
    }
}
