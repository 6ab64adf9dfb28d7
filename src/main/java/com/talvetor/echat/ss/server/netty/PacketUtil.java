/*
 * Builds outgoing packets. A default packet takes its header type from the object's supportMsgType
 * and carries the object as data. An ACK packet runs a fresh Header through
 * PacketCoder.createAckHeader.
 */
package com.talvetor.echat.ss.server.netty;

import com.talvetor.echat.ss.common.parse.PacketCoder;
import com.talvetor.echat.ss.common.protocol.Packet;
import com.talvetor.echat.ss.common.protocol.biz.IBizDO;
import com.talvetor.im.aidl.Header;

/**
 * 创建报文
 */
public class PacketUtil {

	/**
	 * 默认报文：请求(Q)、不需确认(NO_ACK)、不加密、版本1
	 */
	public static <T extends IBizDO> Packet<T> createDefaultPacket(T obj) {
		Packet<T> packet = new Packet<T>();
		packet.setHeader(PacketCoder.createtHeader(obj.supportMsgType()));
		// Only data is set; strData stays null.
		packet.setData(obj);
		return packet;
	}

	/**
	 * ACK应答报文，消息id由调用方设置为被确认消息的id
	 */
	public static Packet<?> createAckResponseACK() {
		Packet<Object> packet = new Packet<Object>();
		// The packet has neither data nor strData, only the ACK header.
		packet.setHeader(PacketCoder.createAckHeader(new Header()));
		return packet;
	}
}
