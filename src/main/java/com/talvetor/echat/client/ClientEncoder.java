/*
 * Netty outbound encoder that turns each Message into bytes with PacketCoder.encode, then writes
 * them to the outgoing buffer.
 */
package com.talvetor.echat.client;

import com.talvetor.echat.ss.common.parse.PacketCoder;
import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.echat.util.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 报文编码：15字节报文头 + UTF-8 JSON报文体（PacketCoder）
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ClientEncoder extends MessageToByteEncoder<Message> {

	private LogUtil log = new LogUtil();

	@Override
	protected void encode(ChannelHandlerContext ctx, Message msg, ByteBuf out)
			throws Exception {
		// Encoding runs before logging, so a PacketCoder exception skips the log line and goes to
		// Netty's encoder error handling.
		byte[] data = PacketCoder.encode(msg);
		log.v("encode:" + msg.getHeader() + "---" + msg.getStrData());
		out.writeBytes(data);
	}

}
