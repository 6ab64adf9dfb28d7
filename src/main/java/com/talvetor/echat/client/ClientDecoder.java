/*
 * Netty inbound decoder that cuts the byte stream into length-prefixed frames, builds a Packet
 * from each and routes it. Replies and ACKs complete the MsgRequest waiting under the same message
 * id in MsgFactory.msg. Every other packet goes to the EChatConnection singleton. The readerIdle
 * flag is set by a read-idle event and cleared by any incoming frame, including a heartbeat.
 * userEventTriggered uses it to close a channel that stays silent across two read-idle periods.
 */
package com.talvetor.echat.client;

import com.talvetor.echat.ss.common.parse.BizDoParser;
import com.talvetor.echat.ss.common.parse.PacketCoder;
import com.talvetor.echat.ss.common.protocol.Packet;
import com.talvetor.echat.ss.common.protocol.constant.Action;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;
import com.talvetor.echat.util.LogUtil;
import com.talvetor.echat.util.MsgFactory;
import com.talvetor.echat.util.MsgRequest;
import com.talvetor.im.aidl.Header;
import com.talvetor.subject.EChatConnection;
import com.talvetor.subject.PingManager;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.Arrays;
import java.util.List;

/**
 * 报文解码与分发。
 * 帧：4字节总长度（含自身）；总长度为4的帧是心跳，否则为15字节报文头+报文体。
 * 应答(Action A)/ACK交给等待中的请求；服务器的请求(推送等)按需回ACK后广播。
 */
public class ClientDecoder extends ByteToMessageDecoder {

	/** 心跳帧长度 */
	static final int HEARTBEAT_LENGTH = 4;
	/** 单个报文最大长度 */
	static final int MAX_LENGTH = 1024 * 1024;

	private LogUtil log = new LogUtil();

	/** 上一次读空闲后是否仍未收到数据 */
	private boolean readerIdle = false;

	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out)
			throws Exception {
		while (in.readableBytes() >= 4) {
			// getInt peeks at the length without moving readerIndex, so an incomplete frame stays
			// in the accumulated buffer for the next decode call.
			int totalLength = in.getInt(in.readerIndex());
			// A frame whose length equals 4 is only the prefix, so skipping 4 bytes consumes the
			// whole heartbeat.
			if (totalLength == HEARTBEAT_LENGTH) {
				in.skipBytes(HEARTBEAT_LENGTH);
				readerIdle = false;
				log.v("heartbeat received");
				continue;
			}
			// The length counts the prefix and the 15-byte header, so anything below 15 cannot
			// hold a header; negative values are caught too. For example, lengths 10 and 2,000,000
			// both discard all readable bytes and close the channel.
			if (totalLength < 15 || totalLength > MAX_LENGTH) {
				log.error("bad packet length:" + totalLength);
				in.skipBytes(in.readableBytes());
				ctx.close();
				return;
			}
			// Example: a length of 40 with 25 bytes readable returns here with nothing consumed,
			// and the same prefix is read again when more bytes arrive.
			if (in.readableBytes() < totalLength) {
				return;
			}
			// The copy includes the length prefix, so header and body offsets are counted from the
			// start of the frame.
			byte[] frame = new byte[totalLength];
			in.readBytes(frame);
			readerIdle = false;

			Header header = PacketCoder.decodeHeader(frame);
			Packet<Object> packet = new Packet<Object>();
			packet.setHeader(header);
			int headerLength = header.getHeaderLength();
			// A frame no longer than the header has no body, and strData stays null.
			if (totalLength > headerLength) {
				byte[] body = Arrays.copyOfRange(frame, headerLength, totalLength);
				// A body that fails to parse is only logged, and the packet is still dispatched
				// with a null strData.
				try {
					packet.setStrData(BizDoParser.parse(body, header));
				} catch (RuntimeException e) {
					log.error("parse body error, type=" + header.getMessageType(), e);
				}
			}
			log.v("receive:" + header + "---" + packet.getStrData());
			dispatch(packet);
		}
	}

	private void dispatch(Packet<Object> packet) {
		Header header = packet.getHeader();
		int id = header.getMessageId();
		// Action A or type ACK marks a packet answering something this side sent; both are matched
		// by message id.
		if (header.getActionType().byteValue() == Action.A.getVal()
				|| header.getMessageType().shortValue() == MsgType.ACK.getVal()) {
			// 对本端请求的应答或确认
			MsgRequest request = MsgFactory.msg.remove(id);
			// With no waiting entry, for example after MsgFactory.removeMap has already taken the
			// id, the packet is logged and dropped.
			if (request != null) {
				request.setResponse(packet);
			} else {
				log.v("no request waiting for id " + id);
			}
			return;
		}
		// 服务器发来的消息：按需确认后广播
		EChatConnection connection = EChatConnection.getInstance();
		// The acknowledgement step runs before the message is passed to chat handling.
		connection.onPacketAck(packet);
		connection.onChatMessage(packet);
	}

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt)
			throws Exception {
		if (evt instanceof IdleStateEvent) {
			IdleState state = ((IdleStateEvent) evt).state();
			// Trace: the first READER_IDLE sets the flag and sends a heartbeat. If no frame
			// arrives before the next READER_IDLE, the channel is closed with no heartbeat.
			if (state == IdleState.READER_IDLE) {
				if (readerIdle) {
					// 连续两次读空闲，视为断线（channelInactive中通知）
					log.v("reader idle twice, disconnect");
					ctx.close();
					return;
				}
				readerIdle = true;
			}
			// Writer-idle and all-idle events also send a heartbeat but leave the flag unchanged.
			EChatConnection.getInstance().sendHeartbeat();
			return;
		}
		// Events other than idle events go on down the pipeline.
		super.userEventTriggered(ctx, evt);
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		log.v("channelInactive");
		// The base call runs first, letting ByteToMessageDecoder finish its leftover handling
		// before the reconnect check.
		super.channelInactive(ctx);
		ClientProxy current = ClientProxy.getInstants();
		// 被新连接替换或主动关闭的旧连接不算断线
		if (current != null && !current.isActive()) {
			// pingIdle runs only when a ClientProxy exists and reports itself inactive; otherwise
			// nothing is reported.
			PingManager.getInstance().pingIdle();
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
			throws Exception {
		// Any pipeline exception closes the channel, which leads on to channelInactive above.
		log.error("channel exception", cause);
		ctx.close();
	}
}
