/*
 * Request body that asks for offline messages by an id range. toJSONString serializes its two
 * getters, and the body is typed NOTICE_OFFLINE_QUERY.
 */
package com.talvetor.echat.ss.common.protocol.biz.notice;

import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;

/**
 * 查询离线消息：{"startId":n,"endId":m}
 */
public class NoticeOfflineQueryDO extends AbstractBizDO {

	/**
	 * Primitive longs, so unset ids serialize as 0 rather than being left out.
	 */
	private long startId;

	private long endId;

	public long getStartId() {
		return startId;
	}

	public void setStartId(long startId) {
		this.startId = startId;
	}

	public long getEndId() {
		return endId;
	}

	public void setEndId(long endId) {
		this.endId = endId;
	}

	@Override
	public MsgType supportMsgType() {
		return MsgType.NOTICE_OFFLINE_QUERY;
	}
}
