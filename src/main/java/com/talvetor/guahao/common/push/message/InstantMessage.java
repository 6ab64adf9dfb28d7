/*
 * Contract for a parsed push message: it reports whether it is text, gives its title and module,
 * and converts itself to a BaseMessage.
 */
package com.talvetor.guahao.common.push.message;

import com.talvetor.guahao.dao.BaseMessage;

import java.io.Serializable;

public abstract interface InstantMessage extends Serializable {
	public abstract boolean isText();

	public abstract String getTitle();

	public abstract String getModule();

	public abstract BaseMessage toBaseMessage();
}
