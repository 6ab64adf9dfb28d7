/*
 * Message type codes kept as shorts. valueof maps a code back by scanning values() in order and
 * returns null for an unknown code, so callers must handle null.
 */
package com.talvetor.echat.ss.common.protocol.constant;

/**
 * 消息类型（报文头第8-9字节）。IM替代服务器使用同一张表。
 */
public enum MsgType {

	/** 确认 */
	ACK(1),
	/** 快速登录（请求与应答） */
	USER_FAST_LOGIN(1002),
	/** 注销 */
	USER_LOGOUT(1003),
	/** 登录已过期/被挤下线 */
	USER_LOGIN_EXPIRED(1005),
	/** 推送消息 {module,date,context} */
	NOTICE_PUSH(9001),
	/** 离线消息通知 {startId,endId} */
	NOTICE_OFFLINE(9004),
	/** 离线消息查询 {startId,endId} */
	NOTICE_OFFLINE_QUERY(9005),
	/** 离线消息列表 {list:[{json}]} */
	NOTICE_OFFLINE_LIST(9006),
	/** 向指定用户发消息（测试对端经服务器转发） */
	MESSAGE_SEND(9100);

	private final short val;

	private MsgType(int val) {
		// The narrowing cast loses nothing, because the largest code, 9100, fits in a short.
		this.val = (short) val;
	}

	public short getVal() {
		return val;
	}

	public static MsgType valueof(short val) {
		for (MsgType type : values()) {
			if (type.val == val) {
				return type;
			}
		}
		return null;
	}
}
