/*
 * Immutable holder filled once by its constructor with a client type, a user id and a UserInfo.
 * Nothing is checked, so any of the three may be null. getPersonInfo, getProfile and getUserInfo
 * all return the same stored UserInfo.
 */
package com.talvetor.guahao.application;

/**
 * 当前用户数据：客户端类型、用户id（未登录时为null）及认证状态
 */
public class UserData {
    private final String clientType;
    private final String userId;
    private final UserInfo userInfo;

    public UserData(String clientType, String userId, UserInfo userInfo) {
        this.clientType = clientType;
        this.userId = userId;
        this.userInfo = userInfo;
    }

    public String getClientType() {
        return clientType;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfo getPersonInfo() {
        return userInfo;
    }

    public UserInfo getProfile() {
        return userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
