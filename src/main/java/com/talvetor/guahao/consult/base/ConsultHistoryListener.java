/*
 * Receives the consult history message whose item the user clicked.
 */
package com.talvetor.guahao.consult.base;

import com.talvetor.guahao.dao.ConsultHistoryMessage;

public interface ConsultHistoryListener {
    public void onMessageClick(ConsultHistoryMessage message);
}
