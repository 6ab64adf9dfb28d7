/*
 * Process-wide singleton that forwards liveness outcomes to an EChatConnection: idle maps to
 * notifyDisconnected and failure to notifyNoConnect, each of which closes the client first.
 * setConnection must be called first, since addConnectListener, pingIdle and pingFailed all use
 * the connection.
 */
package com.talvetor.subject;

import android.util.Log;

import com.talvetor.listener.ConnectionListener;

public class PingManager {
	private EChatConnection connection;

	private PingManager() {
	}

	private static PingManager instance = null;

	public static PingManager getInstance() {
		if (null == instance) {
            instance = new PingManager();
        }
		return instance;
	}

	public void setConnection(EChatConnection con) {
		this.connection = con;
	}

	public void addConnectListener(ConnectionListener listener) {
		connection.addConnectListener(listener);
	}

	public void pingIdle() {
		Log.e("PingManager", "pingIdle~");
		connection.notifyDisconnected();
	}

	public void pingFailed() {
		Log.e("PingManager", "pingFailed~");
		connection.notifyNoConnect();
	}
}
