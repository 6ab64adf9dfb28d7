/*
 * Encodes each Integer written to the channel as a big-endian four-byte int and logs it; other
 * outbound message types pass on to the next handler untouched.
 */
package com.talvetor.echat.client;

import com.talvetor.echat.util.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class HeartbeatEncoder extends MessageToByteEncoder<Integer> {
    //日志
    private LogUtil log = new LogUtil();
	@Override
	protected void encode(ChannelHandlerContext ctx, Integer heartbeat, ByteBuf out)
			throws Exception {
		log.v("herbeat:"+heartbeat);
		
		out.writeInt(heartbeat);
	}

}
