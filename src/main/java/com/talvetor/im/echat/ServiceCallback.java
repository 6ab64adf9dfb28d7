/*
 * Callback contract between the connection layer and its owner, covering reconnect checks and
 * requests, connection-loss notices, inbound protocol messages and a raw send used for login.
 * ConnectivityReceiver drives isReconnectNeeded and reconnect through it.
 */
package com.talvetor.im.echat;

import com.talvetor.echat.ss.common.protocol.Message;

/**
 * Description: MessageReceiver
 */

public interface ServiceCallback {

    public boolean isReconnectNeeded();
    public void reconnect();
    public void onNoConnect();
    public void onDisconnect();
    public void onMessage(Message<?> message);

    /**
     * 用于登陆等操作，成功后发送登陆成功广播
     * @param accountname
     * @param password
     */
    public void sendRaw(String accountname,String password);
}
