/*
 * Declares the five calls a client makes on the chat service across process boundaries;
 * EChatRemoteStub is the receiving side and EChatRemoteProxy the sending side, and both tie each
 * method to a fixed transaction code.
 */
package com.talvetor.im.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface EChatRemote extends IInterface {
    public abstract void init() throws RemoteException;

    public abstract void setOnline(boolean paramBoolean) throws RemoteException;

    public abstract boolean sendPacket(Header paramHeader, String paramString) throws RemoteException;

    public abstract boolean login(String paramString1, String paramString2, String paramString3)
            throws RemoteException;

    public abstract String request(Header paramHeader, String paramString) throws RemoteException;

}
