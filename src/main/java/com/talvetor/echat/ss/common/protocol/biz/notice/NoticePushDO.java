/*
 * Business object for a pushed notice. It has no getters, so toJSONString gives an empty object;
 * it is typed NOTICE_PUSH.
 */
package com.talvetor.echat.ss.common.protocol.biz.notice;

import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;

/**
 * 推送消息：{"module":"...","date":毫秒,"context":"..."}（9001）
 */
public class NoticePushDO extends AbstractBizDO {

	@Override
	public MsgType supportMsgType() {
		return MsgType.NOTICE_PUSH;
	}
}
