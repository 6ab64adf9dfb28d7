/*
 * Logout request body with no properties, so it serializes to an empty object.
 */
package com.talvetor.echat.ss.common.protocol.biz.user;

import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;

/**
 * 注销：{}
 */
public class UserLogoutDO extends AbstractBizDO {

	@Override
	public MsgType supportMsgType() {
		return MsgType.USER_LOGOUT;
	}
}
