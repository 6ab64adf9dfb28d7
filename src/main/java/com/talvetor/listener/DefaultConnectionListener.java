/*
 * Reacts to connection events by logging them. On a disconnect, it also asks the shared
 * EChatConnection instance to schedule a reconnect. The other two events only write a verbose log
 * line.
 */
package com.talvetor.listener;

import com.talvetor.echat.util.LogUtil;
import com.talvetor.subject.EChatConnection;

/**
 * 默认连接监听：断线后按退避时间重连
 */
public class DefaultConnectionListener implements ConnectionListener {

	private final LogUtil logger = new LogUtil();

	public DefaultConnectionListener() {
	}

	@Override
	public void onConnected(EChatConnection connection) {
		logger.v("DefaultConnectionListener", "connected~");
	}

	@Override
	public void onDisconnected() {
		logger.v("DefaultConnectionListener", "disconnected, schedule reconnect~");
		// The reconnect goes through the singleton, not a connection passed in, because this
		// callback receives no connection.
		EChatConnection.getInstance().scheduleReconnect();
	}

	@Override
	public void onNoConnect() {
		// When there is no connection, nothing is scheduled, unlike a disconnect.
		logger.v("DefaultConnectionListener", "noConnect~");
	}
}
