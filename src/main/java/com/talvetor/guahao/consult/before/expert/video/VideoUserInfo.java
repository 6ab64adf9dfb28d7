/*
 * Pairs a user id with an integer user type as a Serializable value object; both stay 0 until set.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;

public class VideoUserInfo implements Serializable {

  private static final long serialVersionUID = -23969238461975948L;
  private long userId;
  private int userType;

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public int getUserType() {
    return userType;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }
}
