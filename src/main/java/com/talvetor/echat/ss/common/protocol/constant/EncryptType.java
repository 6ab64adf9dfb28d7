/*
 * Body encryption codes: 0 means none and 1 means AES, and no other codes are defined.
 */
package com.talvetor.echat.ss.common.protocol.constant;

/**
 * 报文体加密方式（4bit）
 */
public enum EncryptType {

	/** 不加密 */
	NO((byte) 0),
	/** AES */
	AES((byte) 1);

	private final byte val;

	private EncryptType(byte val) {
		this.val = val;
	}

	public byte getVal() {
		return val;
	}
}
