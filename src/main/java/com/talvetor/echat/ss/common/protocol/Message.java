/*
 * Generic protocol message holding a Header, a typed payload and a string body, with plain
 * accessors that do no checks.
 */
package com.talvetor.echat.ss.common.protocol;

import com.talvetor.im.aidl.Header;

/**
 * 协议消息：报文头 + 业务数据（JSON字符串）
 */
public class Message<T> {

	private Header header;

	/**
	 * Set with the business object on outgoing packets, as PacketUtil does.
	 */
	private T data;

	/**
	 * Filled with the parsed body text on incoming packets by ClientDecoder.
	 */
	private String strData;

	public Message() {
	}

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getStrData() {
		return strData;
	}

	public void setStrData(String strData) {
		this.strData = strData;
	}

	@Override
	public String toString() {
		// The typed data is left out, so outgoing packets print a null strData.
		return "Message [header=" + header + ", strData=" + strData + "]";
	}
}
