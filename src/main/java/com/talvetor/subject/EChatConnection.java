/*
 * Process-wide client connection that wraps a ClientProxy, performs login and reconnects with
 * exponential backoff, sends packets synchronously or asynchronously, and fans events out to
 * registered connection and message listeners. Login state lives in the static flags authenticated
 * and loggedIn, which ConnectionHandler, ReloginThread and isLoggedIn read. connect must run
 * before login or any send, since client is created there. A failed login schedules a delayed
 * retry through the main-looper handler, and packets refused while offline wait in pendingPackets
 * until the next successful login resends them. A TimeoutThread started in the constructor reports
 * requests left unacknowledged in MsgFactory.
 */
package com.talvetor.subject;

import android.os.Handler;
import android.os.Looper;

import com.talvetor.echat.client.ClientProxy;
import com.talvetor.echat.ss.common.exception.EChatError;
import com.talvetor.echat.ss.common.exception.EChatError.Condition;
import com.talvetor.echat.ss.common.exception.EChatException;
import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.echat.ss.common.protocol.Packet;
import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.biz.user.UserLogoutDO;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;
import com.talvetor.echat.ss.common.protocol.constant.QosLevel;
import com.talvetor.echat.ss.server.netty.PacketUtil;
import com.talvetor.echat.util.EChatUtil;
import com.talvetor.echat.util.LogUtil;
import com.talvetor.echat.util.MsgFactory;
import com.talvetor.echat.util.MsgRequest;
import com.talvetor.listener.ConnectionListener;
import com.talvetor.listener.MessageListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONObject;

public class EChatConnection {

	private final String tag = "EChatConnection";
	/**
	 * Static and replaced by connect and by a failed client.init, so the singleton and every
	 * caller share whichever proxy was created last.
	 */
	private static ClientProxy client;
	private static EChatConnection instance;
	/**
	 * Set when ensureConnected starts a relogin and cleared by a successful login; while it is set
	 * and not logged in, sends are queued instead of starting another relogin.
	 */
	private static boolean reconnecting;
	private int port;
	private String host;
	/**
	 * Backoff exponent for scheduleReconnect, from 0 up to 12; resetState and a successful login
	 * set it back to 0.
	 */
	private static int retryCount;
	private Thread timeoutThread = null;

	private Handler handler;

	/**
	 * authenticated is set when credentials are submitted and cleared on an expiry message or
	 * resetState; loggedIn is set by a successful login and cleared by closeClient.
	 */
	static boolean loggedIn;
	static boolean authenticated;

	Thread reloginThread = null;
	LogUtil logger = new LogUtil();

	// 监听
	private static List<ConnectionListener> connectListeners = null;
	private static List<MessageListener> messageListeners = null;
	/**
	 * Packets held while offline; drained by resendPending after the next successful login and
	 * cleared by onDestroy.
	 */
	static Queue<Packet<?>> pendingPackets;

	String username = null;
	String password = null;
	String resource = null;

	private EChatConnection() {

		// Reconnect messages are processed on the main thread regardless of which thread calls
		// scheduleReconnect.
		handler = new ConnectionHandler(this, Looper.getMainLooper());

		if (null == timeoutThread) {
			timeoutThread = new TimeoutThread(EChatConnection.this);
			timeoutThread.start();
		}

		if (null == connectListeners) {
			connectListeners = new ArrayList<ConnectionListener>();
		}
		if (null == messageListeners) {
            messageListeners = new ArrayList<MessageListener>();
        }
		if (null == pendingPackets) {
            pendingPackets = new LinkedList<Packet<?>>();
        }

		loggedIn = false;
		authenticated = false;
	}

	/**
	 * 是否已经存在连接
	 * @return
	 */
	public static EChatConnection getInstance() {
		if (null == instance) {
            instance = new EChatConnection();
        }
		return instance;
	}

	/**
	 * 初始化客户端连接
	 * @param host
	 * @param port
	 */
	public void connect(String host, int port) {
		client = new ClientProxy(host, port);
		// resetState clears instance, which is why instance is reassigned right after it.
		resetState();
		instance = this;
		this.host = host;
		this.port = port;
	}

	/**
	 * 监听客户端连接
	 * @param listener
	 */
	public void addConnectListener(ConnectionListener listener) {
		if (null == connectListeners) {
            connectListeners = new ArrayList<ConnectionListener>();
        }
		if (!connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
	}

	/**
	 * 监听客户端消息
	 * @param listener
	 */
	public void addMessageListener(MessageListener listener) {
		if (null == messageListeners) {
            messageListeners = new ArrayList<MessageListener>();
        }
		if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
	}

	/**
	 * 进行用户登录
	 * @param name
	 * @param pwd
	 * @param devId
	 * @return
	 */
	public boolean login(String name, String pwd, String devId) {
		logger.v(tag, "login~");
		// The non-short-circuit | evaluates all three checks; any one flagged by EChatUtil.isNull
		// makes login return false without touching state.
		if (EChatUtil.isNull(name) | EChatUtil.isNull(pwd)
				| EChatUtil.isNull(devId)) {
            return false;
        }
		boolean isLoginSucc = false;
		// The flags are set before the network attempt, so ConnectionHandler keeps retrying if
		// this attempt fails.
		EChatConnection.authenticated = true;
		EChatConnection.loggedIn = false;
		username = name;
		password = pwd;
		resource = devId;
		// 注销后重新登录时，仍以本连接为当前实例（解码器等通过getInstance取得）
		instance = this;
		Message loginMessage;
		try {
			// If init fails, the proxy is closed and replaced with a new one for the same host and
			// port, a retry is scheduled and login returns false.
			client.init();
		} catch (Exception e) {
			client.close();
			client = new ClientProxy(host, port);
			this.scheduleReconnect();
			e.printStackTrace();
			return false;
		}
		loginMessage = client.login(name, pwd, devId);
		try {
			// A null reply or one that cannot be parsed lands in the catch and schedules a retry;
			// otherwise the boolean field f of the JSON reply decides success.
			String json = loginMessage.getStrData();
			JSONObject jsonobject = new JSONObject(json);
			isLoginSucc = jsonobject.getBoolean("f");
		} catch (Exception e) {
			if (null == loginMessage) {
				logger.v(tag, "登录返回空~");
			}
			this.scheduleReconnect();
		}
		// On success listeners are notified, queued packets are resent, backoff is reset, and the
		// login reply itself is dispatched to the message listeners.
		if (isLoginSucc) {
			// 连接成功
			this.notifyConnected();
			loggedIn = true;
			// 登陆成功时，重发断线时未发送的消息
			resendPending();

			reconnecting = false;
			retryCount = 0;
			onChatMessage(loginMessage);

		} else {// 登陆失败

			logger.v(tag, "登录返回失败." + (null == loginMessage ? null : loginMessage.getData()));
		}

		return isLoginSucc;
	}

	/**
	 * 注销
	 */
	public void logout() {
		logger.v(tag, "logout~");
		// onDestroy runs right after the asynchronous send without waiting for a reply, clearing
		// listeners, pending packets and the timeout thread.
		Packet<?> packet = PacketUtil.createDefaultPacket(new UserLogoutDO());
		packet.setStrData(((AbstractBizDO) packet.getData()).toJSONString());
		client.asyncSend(packet);
		this.onDestroy();
	}

	public synchronized void scheduleReconnect() {
		// The first retry waits a random 0 to 32 s; later ones wait 2^retryCount times 32 s.
		// Example: retryCount 1 gives 64000 ms, 3 gives 256000 ms, and the cap of 12 gives 4096 *
		// 32000 = 131072000 ms, which still fits in an int.
		int nextTime = 0;
		if (this.retryCount <= 0) {
            nextTime = (int) (Math.random() * 32000.0);
        } else {
            nextTime = ((int) Math.pow(2.0, this.retryCount)) * 32000;
        }
		// Message 1 is handled by ConnectionHandler, which starts a ReloginThread only if the user
		// is still authenticated and not logged in.
		this.handler.sendEmptyMessageDelayed(1, nextTime);
		if (this.retryCount < 12) {
            this.retryCount++;
        }
		logger.v(tag, "next_time:" + nextTime);
	}

	/**
	 * 保证已经存在连接
	 * @param packet
	 * @return
	 */
	private boolean ensureConnected(Packet<?> packet) {
		// Returns false only when a relogin is already in progress and not logged in; otherwise it
		// starts a ReloginThread carrying the packet and returns true, and the caller then sends
		// on the current client at once.
		if (!isClientActive()) {

			synchronized (EChatConnection.this) {
				if (reconnecting && !loggedIn) {
                    return false;
                }
				reconnecting = true;
			}
			reloginThread = new ReloginThread(this, packet);
			reloginThread.start();
		}
		return true;

	}

	public void notifyConnected() {
		logger.v(tag, "connect~");
		for (ConnectionListener listener : connectListeners) {
			listener.onConnected(this);
		}
	}

	public void notifyDisconnected() {
		logger.v(tag, "disconnect~");
		// The client is closed before listeners are told, so by then loggedIn is already false.
		closeClient();
		for (ConnectionListener listener : connectListeners) {
			listener.onDisconnected();
		}
	}

	public void notifyNoConnect() {
		logger.v(tag, "noconnect~");
		closeClient();
		for (ConnectionListener listener : connectListeners) {
			listener.onNoConnect();
		}
	}

	/**
	 * Draining the timeout buffer and the pending-request map keeps ids from the previous client
	 * from being reported as timeouts.
	 */
	private void resetState() {
		// 每次初始化客户端时，重置状态
		while (null != MsgFactory.bufQueue.peek()) {
			MsgFactory.bufQueue.poll();
		}
		MsgFactory.msg.clear();

		authenticated = false;
		retryCount = 0;
		if (null != instance) {
			instance = null;
		}
	}

	/**
	 * 关闭客户端
	 */
	public void closeClient() {
		logger.v(tag, "close~");
		// Closing is skipped when the proxy is inactive, but loggedIn is cleared in both cases.
		if (client.isActive()) {
			client.close();
		}

		loggedIn = false;
	}

	/**
	 * (在互殴断开连接，不可恢复)
	 */
	public void onDestroy() {
		logger.v(tag, "onDestory~");
		resetState();
		if (messageListeners != null) {
			messageListeners.clear();
		}
		if (connectListeners != null) {
			connectListeners.clear();
		}
		if (pendingPackets != null) {
			pendingPackets.clear();
		}
		// Interrupting the timeout thread makes its sleep throw, which ends its loop.
		if (null != timeoutThread) {
			try {
				timeoutThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
			timeoutThread = null;
		}
		closeClient();
	}

	public boolean isClientActive() {
		return client.isActive();
	}

	/**
	 * 消息内容(广播)
	 * 
	 * @param message
	 */
	public void onChatMessage(Message<?> message) {
		logger.v(tag, "getChatMessage~");
		// An expiry message (type 1005) clears authenticated before listeners see it, which stops
		// ConnectionHandler from retrying.
		updateAuthState(message);
		for (MessageListener listener : messageListeners) {
			// No ChatKey is built here, so listeners receive null as the key.
			listener.onMessage(null, message);
		}
	}

	/**
	 * 消息发送超时(重发)
	 * 
	 * @param id
	 */
	public void onMessageTimeout(int id) {
		logger.v(tag, "messageTimeout~" + id);
		// TimeoutThread calls this only after checking that the map still holds the id.
		MsgRequest req = MsgFactory.msg.get(id);

		for (MessageListener listener : messageListeners) {
			listener.onMessageTimeout((Packet<?>) req.getRequest());
		}
	}

	/**
	 * 进行同步发送数据
	 * 
	 * @param packet
	 */
	public String sendSync(Packet<?> packet) throws EChatException {
		// When offline with a relogin already running, the packet is queued for resendPending and
		// the caller still gets an exception; a null reply returns a fixed failure text instead of
		// throwing.
		if (!ensureConnected(packet)) {
			pendingPackets.add(packet);
			throw new EChatException("网络异常，请稍后再试", new EChatError(
					Condition.connect_error));
		}
		Message<?> msg = client.send(packet);
		if (null == msg) {
			return "服务器请求失败";
		}
		try {
			String result = msg.getStrData();
			return result;
		} catch (Exception e) {
			throw new EChatException("服务器处理异常", new EChatError(
					Condition.server_error));
		}

	}

	/**
	 * 进行异步发送数据
	 * 
	 * @param packet
	 * @return
	 */

	public boolean sendAsync(Packet<?> packet) throws EChatException {
		if (!ensureConnected(packet)) {
			pendingPackets.add(packet);
			throw new EChatException("网络异常，请稍后再试", new EChatError(
					Condition.connect_error));
		}
		// Any exception from the proxy is rethrown as a server_error EChatException.
		try {
			return client.asyncSend(packet);
		} catch (Exception e) {
			throw new EChatException("服务器处理异常", new EChatError(
					Condition.server_error));
		}
	}

	private void resendPending() {
		try {
			while (true) {
				Packet<?> packet = pendingPackets.poll();
				if (null == packet) {
                    return;
                }
				// Fast-login and logout packets are discarded and everything else is sent
				// asynchronously in queue order; an exception stops the loop and leaves the
				// remaining packets queued.
				int msgType = packet.getHeader().getMessageType().intValue();
				if (msgType == MsgType.USER_FAST_LOGIN.getVal()
						|| msgType == MsgType.USER_LOGOUT.getVal()) {
                    continue;
                }
				client.asyncSend(packet);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送消息确认请求
	 * 
	 * @param id
	 *            消息id
	 */
	public void sendAck(int id) {
		try {
			Packet<?> ack = PacketUtil.createAckResponseACK();
			ack.getHeader().setMessageId(id);
			client.sendAckResponse(ack);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 发送心跳包
	 */
	public void sendHeartbeat() {
		if (null != client)
			client.sendHeart();
	}

	/**
	 * 收到消息后按需发送确认包，并移除等待中的请求
	 * 
	 * @param packet
	 */
	public void onPacketAck(Packet<?> packet) {
		// An ack is sent back only for QoS ONCE_SECCUSS, but the request is removed from
		// MsgFactory in every case, so TimeoutThread will not report it.
		if (QosLevel.ONCE_SECCUSS.getVal() == packet.getHeader().getQosLevel()
				.byteValue()) {
			sendAck(packet.getHeader().getMessageId());
		}
		MsgFactory.removeMap(packet.getHeader().getMessageId());
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getResource() {
		return resource;
	}

	public boolean isLoggedIn() {
		// Both flags must hold, so a successful login that the server later marks expired reads as
		// logged out.
		return loggedIn && authenticated;
	}

	/**
	 * 用户登录过期时，更新登录状态
	 *
	 * @param packet
	 */
	private void updateAuthState(Message<?> packet) {
		short code;
		try {
			// A null message or header falls into a catch and yields code 0, which changes
			// nothing.
			code = packet.getHeader().getMessageType();
		} catch (NullPointerException e) {
			code = 0;
			e.printStackTrace();
		} catch (Exception e) {
			code = 0;
			e.printStackTrace();
		}
		switch (code) {
		case 1005:// 登录已过期
			EChatConnection.authenticated = false;
			break;
		default:
			break;
		}

	}

}
