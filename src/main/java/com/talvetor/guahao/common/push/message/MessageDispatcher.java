/*
 * Runs a BaseMessage through an ordered list of filters and reports whether any of them accepted
 * it; the list holds a single TransferTypeFilter built with this dispatcher.
 */
package com.talvetor.guahao.common.push.message;

import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.dao.BaseMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher implements PushMessageHandler {

	private final List<MessageFilter> handlers;

	public MessageDispatcher(){

		handlers = new ArrayList<MessageFilter>();

		handlers.add(new TransferTypeFilter(this));
	}

	@Override
	public boolean doHandlerMessage(BaseMessage msg) {

		boolean accept = false;
		// Stops at the first filter that accepts, so list order sets priority; if no filter
		// accepts, the result is false.
		for (MessageFilter handler : handlers) {
			accept = handler.accept(msg);
			if (accept) {
				break;
			}
		}
		return accept;
	}

	
}
