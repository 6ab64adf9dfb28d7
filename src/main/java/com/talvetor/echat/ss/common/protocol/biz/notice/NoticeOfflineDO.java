/*
 * Business object for the offline-message notice. It has no getters, so toJSONString gives an
 * empty object; it only ties the class to NOTICE_OFFLINE.
 */
package com.talvetor.echat.ss.common.protocol.biz.notice;

import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;

/**
 * 服务器通知有离线消息：{"startId":n,"endId":m}（9004）
 */
public class NoticeOfflineDO extends AbstractBizDO {

	@Override
	public MsgType supportMsgType() {
		return MsgType.NOTICE_OFFLINE;
	}
}
