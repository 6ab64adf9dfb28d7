/*
 * Handles bind and unbind callbacks for the chat service and keeps XmppServerImpl.remoteService in
 * step with them.
 */
package com.talvetor.im.echat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.talvetor.im.aidl.EChatRemoteStub;

final class EChatServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Log.v("ServiceConnection", "connect service");
        // Stored statically so XmppServerImpl can reach the service from anywhere. The
        // onDisconnect call that follows starts a login only when the server is idle and saved
        // credentials exist.
        XmppServerImpl.remoteService = EChatRemoteStub.asInterface(service);
        // 绑定后再登录（ReceiverService.onCreate中的登录尚无服务可用）
        if (XmppServerImpl.instance != null)
            XmppServerImpl.instance.onDisconnect();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        Log.v("ServiceConnection", "disconnect service");
        // Once this is cleared, isAvailable and ensureReceiverService treat the service as absent
        // until the next connect.
        XmppServerImpl.remoteService = null;
    }
}
