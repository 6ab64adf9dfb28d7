/*
 * Two-bit QoS codes. Only 0 and 1 have constants, so the other two bit patterns have no enum
 * value.
 */
package com.talvetor.echat.ss.common.protocol.constant;

/**
 * 服务质量（2bit）
 */
public enum QosLevel {

	/** 不需要确认 */
	NO_ACK((byte) 0),
	/** 需要一次成功确认 */
	ONCE_SECCUSS((byte) 1);

	private final byte val;

	private QosLevel(byte val) {
		this.val = val;
	}

	public byte getVal() {
		return val;
	}
}
