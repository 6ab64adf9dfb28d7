/*
 * Request or answer flag values. ClientDecoder treats A as a reply to a local request.
 */
package com.talvetor.echat.ss.common.protocol.constant;

/**
 * 请求/应答（1bit）
 */
public enum Action {

	/** 请求 */
	Q((byte) 0),
	/** 应答 */
	A((byte) 1);

	private final byte val;

	private Action(byte val) {
		this.val = val;
	}

	public byte getVal() {
		return val;
	}
}
