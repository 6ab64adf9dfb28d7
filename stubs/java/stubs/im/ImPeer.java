// Test peer for the IM replacement server (ImServer): a second client - "another device" - that logs in
// over a plain socket with the app's own codec, acknowledges what it is sent (QoS once-success) and keeps
// it. A test logs the app's user in here a second time to have the server kick the app's connection out.
package stubs.im;

import com.talvetor.echat.ss.common.parse.BizDoParser;
import com.talvetor.echat.ss.common.parse.PacketCoder;
import com.talvetor.echat.ss.common.protocol.Packet;
import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.biz.user.UserFastLoginDO;
import com.talvetor.echat.ss.common.protocol.constant.Action;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;
import com.talvetor.echat.ss.common.protocol.constant.QosLevel;
import com.talvetor.echat.ss.server.netty.PacketUtil;
import com.talvetor.im.aidl.Header;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ImPeer {
	private final ImServer.Session session;
	private final CountDownLatch answered = new CountDownLatch(1);
	private volatile boolean loggedIn;
	private final List<String> received = new CopyOnWriteArrayList<String>();

	private ImPeer(Socket socket) {
		session = new ImServer.Session(socket);
	}

	/**
	 * Connects to the running ImServer and logs in as jid ("userId/resource") with the token; returns
	 * once the server has answered (see isLoggedIn).
	 */
	public static ImPeer login(String jid, String token) throws Exception {
		final ImPeer peer = new ImPeer(new Socket("127.0.0.1", ImServer.running().port()));
		ImServer.daemon("ImPeer-" + jid).newThread(new Runnable() {
			@Override
			public void run() {
				peer.readLoop();
			}
		}).start();
		UserFastLoginDO login = new UserFastLoginDO();
		login.setJid(jid);
		login.setToken(token);
		Packet<UserFastLoginDO> packet = PacketUtil.createDefaultPacket(login);
		packet.setStrData(((AbstractBizDO) packet.getData()).toJSONString());
		packet.getHeader().setMessageId(1);
		peer.session.write(PacketCoder.encode(packet));
		if (!peer.answered.await(10, TimeUnit.SECONDS)) {
			peer.close();
			throw new IllegalStateException("no login answer for " + jid);
		}
		return peer;
	}

	/** Whether the server accepted the login (and has not kicked this peer out since). */
	public boolean isLoggedIn() {
		return loggedIn;
	}

	/** What the server sent after the login answer, one "messageType body" per frame (heartbeats left out). */
	public List<String> received() {
		return received;
	}

	public void close() {
		session.close();
	}

	private void readLoop() {
		try {
			DataInputStream in = new DataInputStream(session.socket.getInputStream());
			while (true) {
				int totalLength = in.readInt();
				if (totalLength == 4) {
					continue;
				}
				byte[] frame = new byte[totalLength];
				frame[0] = (byte) (totalLength >> 24);
				frame[1] = (byte) (totalLength >> 16);
				frame[2] = (byte) (totalLength >> 8);
				frame[3] = (byte) totalLength;
				in.readFully(frame, 4, totalLength - 4);
				Header h = PacketCoder.decodeHeader(frame);
				String body = totalLength > h.getHeaderLength()
						? BizDoParser.parse(Arrays.copyOfRange(frame, h.getHeaderLength(), totalLength), h) : null;
				if (h.getMessageType() == MsgType.USER_FAST_LOGIN.getVal() && h.getActionType() == Action.A.getVal()) {
					loggedIn = new JSONObject(body).getBoolean("f");
					answered.countDown();
					continue;
				}
				if (h.getMessageType() == MsgType.USER_LOGIN_EXPIRED.getVal()) {
					loggedIn = false;
				}
				if (h.getQosLevel() == QosLevel.ONCE_SECCUSS.getVal()) {
					session.write(PacketCoder.encode(ImServer.message(PacketCoder.createAckHeader(h), null)));
				}
				received.add(h.getMessageType() + " " + body);
			}
		} catch (Exception e) {
			// connection ended
		} finally {
			loggedIn = false;
			answered.countDown();
			session.close();
		}
	}
}
