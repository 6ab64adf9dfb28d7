/*
 * Makes one relogin attempt with the credentials stored on the connection. If loggedIn is still
 * false afterwards, whether login failed or threw, another retry is scheduled and the packet that
 * triggered the attempt, if any, is queued for resend after the next successful login.
 */
package com.talvetor.subject;

import com.talvetor.echat.ss.common.protocol.Packet;

class ReloginThread extends Thread {

	final EChatConnection conn;
	private Packet<?> pendingPacket;

	public ReloginThread(EChatConnection conn) {
		this.conn = conn;
		pendingPacket = null;
	}
	
	public ReloginThread(EChatConnection conn,Packet packet) {
		this.conn = conn;
		this.pendingPacket = packet;
	}

	@Override
	public void run() {
		conn.logger.v("EChatConnection", "loginThread run~");
		try {
			conn.login(conn.username, conn.password, conn.resource);
		} catch (Exception e) {
			System.out.println("EChatConnection relogin exception");
			e.printStackTrace();
		}
		if (!EChatConnection.loggedIn) {
			conn.scheduleReconnect();
			if (pendingPacket != null) {
				EChatConnection.pendingPackets.add(pendingPacket);
			}
		}
	}

}
