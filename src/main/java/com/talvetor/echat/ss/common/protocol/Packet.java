/*
 * Message subtype used for packets in both directions; it adds no fields.
 */
package com.talvetor.echat.ss.common.protocol;

/**
 * 客户端收发的报文
 */
public class Packet<T> extends Message<T> {

	public Packet() {
	}
}
