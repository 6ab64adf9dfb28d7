package com.talvetor.listener;

import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.subject.ChatKey;

/**
 * 消息监听
 */
public interface MessageListener {

	/** 收到消息 */
	void onMessage(ChatKey chatKey, Message<?> message);

	/** 消息未得到确认（超时） */
	void onMessageTimeout(Message<?> message);
}
