/*
 * Fast-login request body carrying jid and token, typed USER_FAST_LOGIN. toJSONString leaves out
 * either field while it is null.
 */
package com.talvetor.echat.ss.common.protocol.biz.user;

import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;

/**
 * 快速登录：{"jid":"userId/resource","token":"..."}，应答 {"f":true|false}
 */
public class UserFastLoginDO extends AbstractBizDO {

	private String jid;

	private String token;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public MsgType supportMsgType() {
		return MsgType.USER_FAST_LOGIN;
	}
}
