/*
 * A BaseMessage subtype that adds only a fixed serial version id.
 */
package com.talvetor.guahao.push.entity;

import com.talvetor.guahao.dao.BaseMessage;

public class NotifyMessage extends BaseMessage {
    private static final long serialVersionUID = -6367097514145289722L;
}
