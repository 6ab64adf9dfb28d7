package com.talvetor.guahao.common.push.receiver;

import com.talvetor.guahao.dao.BaseMessage;

/**
 * Contract for handling one pushed BaseMessage. The boolean is the handling result given back to
 * the dispatcher.
 */
public interface PushMessageHandler {
    /**
     * 用于处理消息。
     *
     * @param message 消息
     * @return 处理结果
     */
    boolean doHandlerMessage(BaseMessage message);
}
