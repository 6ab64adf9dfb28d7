/*
 * Business object for the offline-message list. It has no getters, so toJSONString gives an empty
 * object; it is typed NOTICE_OFFLINE_LIST.
 */
package com.talvetor.echat.ss.common.protocol.biz.notice;

import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;

/**
 * 离线消息列表：{"list":[{"json":"推送消息"}]}（9006）
 */
public class NoticeOfflineListDO extends AbstractBizDO {

	@Override
	public MsgType supportMsgType() {
		return MsgType.NOTICE_OFFLINE_LIST;
	}
}
