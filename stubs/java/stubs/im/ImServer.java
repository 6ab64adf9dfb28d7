// Stand-in for the app's IM socket server (can't be had here): a small in-process TCP server bound to
// 127.0.0.1 on a free port, speaking the app's own framing with the app's own codec (PacketCoder,
// BizDoParser, MsgType). It answers the fast login, sends heartbeats, keeps each user's pushes until
// the client acknowledges them, runs the offline exchange (9004 -> 9005 -> 9006) on login, and sends
// the kick-out (1005) to a user's older sessions when the same user logs in again. Tests and the start
// runner call start(), set EChatConfig.SERVER / PORT to 127.0.0.1 and the port it returns, deliver
// pushes with push(userId, json), and call stop() at the end.
package stubs.im;

import com.talvetor.echat.ss.common.parse.BizDoParser;
import com.talvetor.echat.ss.common.parse.PacketCoder;
import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.echat.ss.common.protocol.biz.IBizDO;
import com.talvetor.echat.ss.common.protocol.constant.Action;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;
import com.talvetor.echat.ss.common.protocol.constant.QosLevel;
import com.talvetor.im.aidl.Header;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImServer {
	/** Seconds between the server's own heartbeats on each connection (the client gives up after 2 x 190 s of silence). */
	public static int heartbeatSeconds = 60;

	static final Logger log = Logger.getLogger("ImServer");
	static final byte[] HEARTBEAT = { 0, 0, 0, 4 };

	private static ImServer current;

	private final ServerSocket server;
	private final ScheduledExecutorService timer;
	final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	/** Every push by user id, in the order given; an entry stays undelivered until an ACK names it. */
	private final Map<String, List<Entry>> store = new HashMap<String, List<Entry>>();
	/** Offline batches (9006) in flight: packet id -> the entries it carries. */
	private final Map<Integer, List<Entry>> batches = new HashMap<Integer, List<Entry>>();
	/** The server's own message ids, clear of the client's (random 0..9999 and up). */
	private int nextId = 1000000;

	static final class Entry {
		final int id;
		final String json;
		boolean delivered;

		Entry(int id, String json) {
			this.id = id;
			this.json = json;
		}
	}

	private ImServer() throws IOException {
		if (BizDoParser.getAllMsgTypes().isEmpty()) {
			BizDoParser.init();
		}
		server = new ServerSocket();
		server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
		timer = Executors.newSingleThreadScheduledExecutor(daemon("ImServer-heartbeat"));
		timer.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				for (Session s : sessions) {
					if (!s.socket.isOutputShutdown()) {
						s.write(HEARTBEAT);
					}
				}
			}
		}, heartbeatSeconds, heartbeatSeconds, TimeUnit.SECONDS);
		Thread accept = daemon("ImServer-accept").newThread(new Runnable() {
			@Override
			public void run() {
				acceptLoop();
			}
		});
		accept.start();
	}

	/** Starts the server (once; a running one is reused) and returns its port on 127.0.0.1. */
	public static synchronized int start() {
		if (current == null) {
			try {
				current = new ImServer();
			} catch (IOException e) {
				throw new IllegalStateException("IM replacement did not start", e);
			}
		}
		return current.port();
	}

	int port() {
		return server.getLocalPort();
	}

	/** Stops the server and closes every connection; stored pushes are dropped. */
	public static synchronized void stop() {
		if (current != null) {
			current.timer.shutdownNow();
			try {
				current.server.close();
			} catch (IOException e) {
				// closing anyway
			}
			for (Session s : current.sessions) {
				s.close();
			}
			current = null;
		}
	}

	/**
	 * Gives a push to a user: the body is the push JSON the app parses ({"module":…,"date":ms,"context":…}).
	 * It goes out at once (9001, QoS once-success) to the user's logged-in connections, and stays stored
	 * until acknowledged; undelivered pushes are offered again (9004) at the user's next login.
	 * Returns the push's message id.
	 */
	public static int push(String userId, String json) {
		return running().deliver(userId, json);
	}

	/** Whether the client has acknowledged the push with this id (live or in an offline batch). */
	public static boolean isDelivered(int id) {
		ImServer s = running();
		synchronized (s) {
			for (List<Entry> list : s.store.values()) {
				for (Entry e : list) {
					if (e.id == id) {
						return e.delivered;
					}
				}
			}
		}
		return false;
	}

	/** Whether the user has a logged-in connection. */
	public static boolean isOnline(String userId) {
		for (Session s : running().sessions) {
			if (s.loggedIn && userId.equals(s.userId)) {
				return true;
			}
		}
		return false;
	}

	static synchronized ImServer running() {
		if (current == null) {
			throw new IllegalStateException("IM replacement not started");
		}
		return current;
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				final Session s = new Session(server.accept());
				sessions.add(s);
				daemon("ImServer-conn").newThread(new Runnable() {
					@Override
					public void run() {
						readLoop(s);
					}
				}).start();
			} catch (IOException e) {
				if (!server.isClosed()) {
					log.log(Level.WARNING, "accept failed", e);
				}
			}
		}
	}

	private void readLoop(Session s) {
		try {
			DataInputStream in = new DataInputStream(s.socket.getInputStream());
			while (true) {
				int totalLength = in.readInt();
				if (totalLength == 4) {
					s.write(HEARTBEAT);
					continue;
				}
				if (totalLength < 15 || totalLength > 1024 * 1024) {
					log.warning("bad frame length " + totalLength);
					break;
				}
				byte[] frame = new byte[totalLength];
				frame[0] = (byte) (totalLength >> 24);
				frame[1] = (byte) (totalLength >> 16);
				frame[2] = (byte) (totalLength >> 8);
				frame[3] = (byte) totalLength;
				in.readFully(frame, 4, totalLength - 4);
				Header header = PacketCoder.decodeHeader(frame);
				String body = null;
				if (totalLength > header.getHeaderLength()) {
					try {
						body = BizDoParser.parse(Arrays.copyOfRange(frame, header.getHeaderLength(), totalLength), header);
					} catch (RuntimeException e) {
						log.log(Level.FINE, "unknown body, type " + header.getMessageType(), e);
					}
				}
				log.fine("<- " + header + " " + body);
				if (!handle(s, header, body)) {
					break;
				}
			}
		} catch (Exception e) {
			log.log(Level.FINE, "connection ended", e);
		} finally {
			s.close();
			sessions.remove(s);
		}
	}

	/** Handles one client frame; false closes the connection. */
	private boolean handle(Session s, Header h, String body) throws Exception {
		int type = h.getMessageType();
		if (type == MsgType.USER_FAST_LOGIN.getVal() && h.getActionType() == Action.Q.getVal()) {
			return login(s, h, body);
		}
		if (!s.loggedIn) {
			return true;
		}
		if (type == MsgType.ACK.getVal()) {
			acknowledged(h.getMessageId());
		} else if (type == MsgType.USER_LOGOUT.getVal()) {
			s.loggedIn = false;
		} else if (type == MsgType.NOTICE_OFFLINE_QUERY.getVal()) {
			JSONObject q = new JSONObject(body);
			sendOffline(s, q.optLong("startId"), q.optLong("endId"));
		}
		if (h.getQosLevel() == QosLevel.ONCE_SECCUSS.getVal() && type != MsgType.ACK.getVal()) {
			s.write(PacketCoder.encode(message(PacketCoder.createAckHeader(h), null)));
		}
		return true;
	}

	private boolean login(Session s, Header h, String body) throws Exception {
		JSONObject req = new JSONObject(body);
		String jid = req.optString("jid");
		String userId = jid.indexOf('/') < 0 ? jid : jid.substring(0, jid.indexOf('/'));
		boolean ok;
		try {
			Long.parseLong(userId);
			ok = req.optString("token").length() > 0;
		} catch (NumberFormatException e) {
			ok = false;
		}
		if (ok) {
			// the same user logging in again: the older connections are told (1005) and closed
			for (Session other : sessions) {
				if (other != s && other.loggedIn && userId.equals(other.userId)) {
					other.loggedIn = false;
					other.write(PacketCoder.encode(message(header(MsgType.USER_LOGIN_EXPIRED, Action.Q, QosLevel.NO_ACK, nextId()), "{}")));
					other.shutdownOutput();
				}
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("f", ok);
		if (!ok) {
			answer.put("m", "登录失败");
		}
		s.write(PacketCoder.encode(message(header(MsgType.USER_FAST_LOGIN, Action.A, QosLevel.NO_ACK, h.getMessageId()), answer.toString())));
		if (!ok) {
			return false;
		}
		long startId = 0;
		long endId = 0;
		synchronized (this) {
			// pushes from here on go out live; the ones before are offered as offline messages
			s.userId = userId;
			s.loggedIn = true;
			for (Entry e : entries(userId)) {
				if (!e.delivered) {
					if (startId == 0) {
						startId = e.id;
					}
					endId = e.id;
				}
			}
		}
		if (startId != 0) {
			JSONObject range = new JSONObject();
			range.put("startId", startId);
			range.put("endId", endId);
			s.write(PacketCoder.encode(message(header(MsgType.NOTICE_OFFLINE, Action.Q, QosLevel.NO_ACK, nextId()), range.toString())));
		}
		return true;
	}

	private void sendOffline(Session s, long startId, long endId) throws Exception {
		List<Entry> batch = new ArrayList<Entry>();
		JSONArray list = new JSONArray();
		int id;
		synchronized (this) {
			for (Entry e : entries(s.userId)) {
				if (!e.delivered && e.id >= startId && e.id <= endId) {
					batch.add(e);
					list.put(new JSONObject().put("json", e.json));
				}
			}
			id = nextId();
			batches.put(id, batch);
		}
		s.write(PacketCoder.encode(message(header(MsgType.NOTICE_OFFLINE_LIST, Action.Q, QosLevel.ONCE_SECCUSS, id), new JSONObject().put("list", list).toString())));
	}

	private int deliver(String userId, String json) {
		Entry e;
		List<Session> online = new ArrayList<Session>();
		synchronized (this) {
			e = new Entry(nextId(), json);
			entries(userId).add(e);
			for (Session s : sessions) {
				if (s.loggedIn && userId.equals(s.userId)) {
					online.add(s);
				}
			}
		}
		byte[] frame;
		try {
			frame = PacketCoder.encode(message(header(MsgType.NOTICE_PUSH, Action.Q, QosLevel.ONCE_SECCUSS, e.id), json));
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
		for (Session s : online) {
			s.write(frame);
		}
		return e.id;
	}

	private synchronized void acknowledged(int id) {
		List<Entry> batch = batches.remove(id);
		if (batch != null) {
			for (Entry e : batch) {
				e.delivered = true;
			}
			return;
		}
		for (List<Entry> list : store.values()) {
			for (Entry e : list) {
				if (e.id == id) {
					e.delivered = true;
				}
			}
		}
	}

	private List<Entry> entries(String userId) {
		List<Entry> list = store.get(userId);
		if (list == null) {
			list = new ArrayList<Entry>();
			store.put(userId, list);
		}
		return list;
	}

	private synchronized int nextId() {
		return nextId++;
	}

	static Header header(MsgType type, Action action, QosLevel qos, int id) {
		Header h = PacketCoder.createtHeader(type);
		h.setActionType(action.getVal());
		h.setQosLevel(qos.getVal());
		h.setMessageId(id);
		return h;
	}

	static Message<IBizDO> message(Header h, String body) {
		Message<IBizDO> m = new Message<IBizDO>();
		m.setHeader(h);
		m.setStrData(body);
		return m;
	}

	static ThreadFactory daemon(final String name) {
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, name);
				t.setDaemon(true);
				return t;
			}
		};
	}

	/** One client connection. */
	static final class Session {
		final Socket socket;
		volatile String userId;
		volatile boolean loggedIn;

		Session(Socket socket) {
			this.socket = socket;
		}

		synchronized void write(byte[] frame) {
			try {
				OutputStream out = socket.getOutputStream();
				out.write(frame);
				out.flush();
				log.fine("-> " + frame.length + " bytes");
			} catch (IOException e) {
				close();
			}
		}

		/** Ends the server's side after the frames written so far; the client then closes. */
		synchronized void shutdownOutput() {
			try {
				socket.shutdownOutput();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
