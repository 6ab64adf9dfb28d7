/*
 * A BaseMessage subtype that adds only a fixed serial version id.
 */
package com.talvetor.guahao.push.entity;

import com.talvetor.guahao.dao.BaseMessage;

public class ChatMessage extends BaseMessage{
    private static final long serialVersionUID = -2747590867685440088L;
}
