/*
 * Rebroadcasts every inbound protocol message as a broadcast with the service's prepared intent
 * action, putting the header as a parcelable and the body as a string. It writes into the
 * service's shared bundle and intent fields, so onMessage is synchronized; timeouts are only
 * logged.
 */
package com.talvetor.subject;

import android.content.Intent;
import android.os.Bundle;

import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.listener.MessageListener;

/**
 * 消息及连接状态处理
 * 
 */
class MessageBroadcaster implements MessageListener {

	final EChatService service;
	
	MessageBroadcaster(EChatService service) {
		this.service = service;
	}

	@Override
	public synchronized void onMessage(ChatKey chatkey, Message<?> message) {
		EChatService.logger.v(EChatService.TAG,"sendBroadcast~");
		service.bundle = new Bundle();
		service.bundle.putParcelable("HEADER_AIDL", message.getHeader());
		service.bundle.putString("MESSAGE_AIDL", message.getStrData());
		service.broadcastIntent.putExtras(service.bundle);
		// 每条消息广播自己的Intent副本（后续消息会改写broadcastIntent的extras）
		service.sendBroadcast(new Intent(service.broadcastIntent));
	}

	@Override
	public void onMessageTimeout(Message<?> pk) {
		EChatService.logger.v(EChatService.TAG,"processTimeOutMessage~");
	}

}
