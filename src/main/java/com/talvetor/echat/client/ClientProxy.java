/*
 * Holds one Netty TCP connection to a chat server and sends protocol messages over it. init builds
 * a bootstrap whose pipeline adds idle detection, a heartbeat encoder for Integer writes and the
 * client encoder and decoder, connects synchronously and stores the channel in a static field
 * shared by all instances. send and asyncSend give a message an id if it has none, register a
 * MsgRequest in MsgFactory.msg under that id (asyncSend only for one QoS level) and write the
 * message. send then returns the request's response. init must run before send or asyncSend,
 * because both write to the static channel directly.
 */
package com.talvetor.echat.client;

import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.echat.ss.common.protocol.Packet;
import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.biz.user.UserFastLoginDO;
import com.talvetor.echat.ss.common.protocol.constant.QosLevel;
import com.talvetor.echat.ss.server.netty.PacketUtil;
import com.talvetor.echat.util.LogUtil;
import com.talvetor.echat.util.MsgFactory;
import com.talvetor.echat.util.MsgRequest;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ClientProxy {
	/**
	 * Set only by the two-argument constructor, so getInstants returns null until an instance is
	 * built that way.
	 */
	static ClientProxy clientProxy;

	/**
	 * Uses a fixed default host and port and, unlike the other constructor, does not register
	 * itself as the shared instance.
	 */
	public ClientProxy() {
		super();
		this.host = "192.168.1.106";
		this.port = 7001;
	}

	public ClientProxy(String host, int port) {
		super();
		this.host = host;
		this.port = port;
		clientProxy = this;
	}

	public static ClientProxy getInstants() {
		return clientProxy;

	}

	private String host;
	private int port;

	/**
	 * Static, so every ClientProxy shares one connection, event loop group and bootstrap, and a
	 * second init replaces them.
	 */
	private static SocketChannel channel = null;
	private static EventLoopGroup grouop;
	private static Bootstrap bootstrap;
	// 日志
	private LogUtil log = new LogUtil();
	/**
	 * 消息ID
	 */
	AtomicInteger messageId = new AtomicInteger(
			(int) (Math.random() * 10000));

	public void init() {
		grouop = new NioEventLoopGroup();

		bootstrap = new Bootstrap();
		try {
			bootstrap.group(grouop).channel(NioSocketChannel.class).remoteAddress(host, port)
					.option(ChannelOption.SO_KEEPALIVE, true)
					.handler(new ChannelInitializer<SocketChannel>() {
						@Override
						protected void initChannel(SocketChannel ch)
								throws Exception {
							// Idle detection fires after 190 s without reads or 300 s without
							// writes or any traffic. HeartbeatEncoder encodes only Integer writes
							// such as sendHeart's, and other objects pass it unchanged.
							ChannelPipeline pipeline = ch.pipeline();
							// 空闲检测
							pipeline.addLast("ping", new IdleStateHandler(190,
									300, 300,
									TimeUnit.SECONDS));
							pipeline.addLast(new HeartbeatEncoder());
							pipeline.addLast(new ClientEncoder());
							pipeline.addLast(new ClientDecoder());
						}
					});
			// sync blocks until the connection attempt ends, and a failed connect is rethrown from
			// sync rather than caught here.
			ChannelFuture f = bootstrap.connect().sync();
			// Shuts down any previous static channel before the new one is stored in its place.
			close();
			channel = (SocketChannel) f.channel();

		} catch (InterruptedException e) {
			e.printStackTrace();
			channel.close();
		}
	}

	/**
	 * 登录
	 */
	public Message<?> login(String userId, String token,
			String resource) {
		UserFastLoginDO ufldo = new UserFastLoginDO();
		// Builds the jid in the "userId/resource" form that JID parses, so "42" and "phone" give
		// "42/phone".
		ufldo.setJid(userId + "/" + resource);
		ufldo.setToken(token);
		Packet packet = PacketUtil.createDefaultPacket(ufldo);
		// The business object is serialized to JSON into the packet's string body before sending.
		packet.setStrData(((AbstractBizDO) packet
				.getData()).toJSONString());
		return send(packet);
	}

	public void close() {
		try {
			if (channel != null) {

				// After disconnect and close the field is nulled, so isActive reports false and
				// further close calls do nothing.
				channel.disconnect();
				channel.close();

				channel = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}// 关闭连接
	}

	/**
	 * 发送消息，登记请求后返回其响应
	 */
	public Message<?> send(Message<?> message) {
		// A null or zero id counts as unassigned. The counter starts at a random value from 0 to
		// 9999 and is incremented before use, so a start of 500 gives the first id 501.
		if (message.getHeader().getMessageId() == null
				|| message
						.getHeader().getMessageId().intValue() == 0) {
			message.getHeader().setMessageId(
					messageId.incrementAndGet());
		}

		MsgRequest request = new MsgRequest();
		request.setRequest(message);
		// The request is stored under the message id, so the id must be assigned first.
		MsgFactory.msg.put(
				message.getHeader().getMessageId(),
				request);
		channel.writeAndFlush(message);
		log.v("sendPacket request:"
				+ message.getHeader().toString() + "---"
				+ message.getStrData());
		return request.getResponse();
	}

	public boolean isActive() {
		// Reports false when no channel has been stored.
		return channel != null ? (boolean) channel
				.isActive() : false;

	}

	/**
	 * 异步发送
	 */
	public boolean asyncSend(Message<?> message) {
		if (message.getHeader().getMessageId() == null
				|| message
						.getHeader().getMessageId().intValue() == 0) {
			message.getHeader().setMessageId(
					messageId.incrementAndGet());
		}

		// Only messages whose QoS equals ONCE_SECCUSS are registered for a reply. Others are just
		// written.
		Byte qos = message.getHeader().getQosLevel();
		if (qos.shortValue() == QosLevel.ONCE_SECCUSS
				.getVal()) {
			MsgRequest request = new MsgRequest();
			request.setRequest(message);
			MsgFactory.msg.put(
					message.getHeader().getMessageId(),
					request);
		}
		channel.writeAndFlush(message);
		log.v("sendPacket request:"
				+ message.getHeader().toString() + "---"
				+ message.getStrData());
		// Returns true without waiting for the write to finish.
		return true;
	}

	/**
	 * 发送ACK响应
	 */
	public void sendAckResponse(Message<?> message) {
		// ACKs get no id and no registration, and they are silently skipped when not connected.
		if (channel != null) {
			channel.writeAndFlush(message);
			log.v("sendAckResponse:"
					+ message.getHeader().toString());
		}
	}
	public void sendHeart() {
		if (channel != null) {
			// Writes the Integer 4, which HeartbeatEncoder turns into a four-byte int on the wire.
			channel.writeAndFlush(4);
			log.v("sendHeart:"+4);
		}
	}
}
