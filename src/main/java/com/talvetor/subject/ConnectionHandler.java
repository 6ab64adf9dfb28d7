/*
 * Main-looper handler that turns the delayed message queued by EChatConnection.scheduleReconnect
 * (what 1) into a fresh ReloginThread. A retry runs only while the user is authenticated and not
 * logged in; otherwise both flags are just logged.
 */
package com.talvetor.subject;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ConnectionHandler extends Handler {

	final EChatConnection conn;
	
	ConnectionHandler(EChatConnection conn, Looper looper) {
		super(looper);
		this.conn = conn;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (EChatConnection.authenticated && !EChatConnection.loggedIn) {
				// Synchronizing on the handler keeps the replace-and-start of conn.reloginThread
				// together; any previous relogin thread is interrupted before it is dropped.
				synchronized (this) {
					if (conn.reloginThread != null) {
						conn.reloginThread.interrupt();
						conn.reloginThread = null;
					}
					conn.reloginThread = new ReloginThread(conn);
					// 如果重连线程已死，则重新重连
					if (!conn.reloginThread.isAlive()) {
						conn.reloginThread.start();
					}
				}
			} else {
				conn.logger.v("EChatConnection", "isAuthenticated:"+EChatConnection.authenticated);
				conn.logger.v("EChatConnection", "isLogin:"+EChatConnection.loggedIn);
			}
		}
	}

}
