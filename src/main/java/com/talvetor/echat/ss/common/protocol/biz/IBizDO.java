package com.talvetor.echat.ss.common.protocol.biz;

import com.talvetor.echat.ss.common.protocol.VersionRange;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;

/**
 * 报文体业务对象
 */
public interface IBizDO {

	/**
	 * 对应的消息类型
	 */
	MsgType supportMsgType();

	/**
	 * 支持的协议版本，null表示全部版本
	 */
	VersionRange supportVersion();
}
