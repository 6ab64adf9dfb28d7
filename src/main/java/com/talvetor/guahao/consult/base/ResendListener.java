/*
 * Receives a before-consult history message that a click asked to send again.
 */
package com.talvetor.guahao.consult.base;

import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

public interface ResendListener {
    public void resendMessage(BeforeConsultHistoryMessage message);
}
