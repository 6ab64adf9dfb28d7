/*
 * Adapts the remote stub's generic entry points to named service operations that a concrete IM
 * service implements. init, sendPacket, request and setOnline each forward straight to logout,
 * sendAsync, sendSync and onNetworkStatusChanged, passing their arguments and result unchanged.
 * login is declared abstract here with no forwarding method of its own.
 */
package com.talvetor.im.aidl;

/**
 * IM服务端的AIDL接口（"com.talvetor.im.aidl.EChatInterface"）：编号与收发由EChatRemoteStub完成，
 * 与客户端EChatRemoteProxy的编号一一对应：
 * 1 login, 2 logout(客户端init), 3 sendAsync(客户端sendPacket), 4 sendSync(客户端request),
 * 5 onNetworkStatusChanged(客户端setOnline)
 */
public abstract class EChatServiceStub extends EChatRemoteStub {

    /**
     * This takes the username, the password and a resource string, and returns whether the login
     * succeeded.
     */
    public abstract boolean login(String username, String password, String resource);

    public abstract void logout();

    public abstract boolean sendAsync(Header header, String message);

    public abstract String sendSync(Header header, String message);

    public abstract void onNetworkStatusChanged(boolean status);

    @Override
    public void init() {
        // On this side, init means ending the session, so every init call runs logout.
        logout();
    }

    @Override
    public boolean sendPacket(Header header, String message) {
        // The return value of sendAsync is returned unchanged.
        return sendAsync(header, message);
    }

    @Override
    public String request(Header header, String message) {
        // The string returned by sendSync becomes the reply to the request.
        return sendSync(header, message);
    }

    @Override
    public void setOnline(boolean status) {
        onNetworkStatusChanged(status);
    }
}
