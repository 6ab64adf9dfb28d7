/*
 * Single-method test deciding whether a dispatcher accepts a BaseMessage.
 */
package com.talvetor.guahao.common.push.message;

import com.talvetor.guahao.dao.BaseMessage;

public interface MessageFilter {

	boolean accept(BaseMessage message);
}
