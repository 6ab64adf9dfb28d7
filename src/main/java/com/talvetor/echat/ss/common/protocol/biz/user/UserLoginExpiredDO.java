/*
 * Business object for the login-expired notice. It has no properties and is typed
 * USER_LOGIN_EXPIRED.
 */
package com.talvetor.echat.ss.common.protocol.biz.user;

import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;

/**
 * 服务器通知：登录已过期/在别处登录（1005）
 */
public class UserLoginExpiredDO extends AbstractBizDO {

	@Override
	public MsgType supportMsgType() {
		return MsgType.USER_LOGIN_EXPIRED;
	}
}
