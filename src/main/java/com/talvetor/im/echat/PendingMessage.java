/*
 * Pairs a BaseMessage with a SendCallback as one MessageQueue entry.
 */
package com.talvetor.im.echat;

import com.talvetor.guahao.dao.BaseMessage;

class PendingMessage {
    public BaseMessage message;
    public SendCallback task;
}
