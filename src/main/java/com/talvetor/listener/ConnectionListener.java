package com.talvetor.listener;

import com.talvetor.subject.EChatConnection;

/**
 * 连接状态监听
 */
public interface ConnectionListener {

	/** 登录成功，连接可用 */
	void onConnected(EChatConnection connection);

	/** 连接断开（可重连） */
	void onDisconnected();

	/** 无法连接 */
	void onNoConnect();
}
