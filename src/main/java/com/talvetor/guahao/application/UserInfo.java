/*
 * Immutable pair of a client type and one integer state. getIdentityState, getCompleteStatus,
 * getIsComplete and getAuthStatus all return that same identityState, so callers see one value
 * whichever name they use.
 */
package com.talvetor.guahao.application;

/**
 * 当前用户的实名认证/资料完善状态（1 = 已认证/已完善）
 */
public class UserInfo {
    private final String clientType;
    private final int identityState;

    public UserInfo(String clientType, int identityState) {
        this.clientType = clientType;
        this.identityState = identityState;
    }

    public String getClientType() {
        return clientType;
    }

    public int getIdentityState() {
        return identityState;
    }

    public int getCompleteStatus() {
        return identityState;
    }

    public int getIsComplete() {
        return identityState;
    }

    public int getAuthStatus() {
        return identityState;
    }
}
