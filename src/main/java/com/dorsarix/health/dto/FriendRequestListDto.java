package com.dorsarix.health.dto;

/**
 * One incoming friend request (getnewFriends). status is the answer given: 0 none yet, 1 agreed,
 * 2 refused, the same values as agreeFriends' type.
 */
public class FriendRequestListDto {
  private String id;
  private String userName;
  private String avatar;
  private int status;

  public String getId() {
    return id;
  }

  public String getUserName() {
    return userName;
  }

  public String getAvatar() {
    return avatar;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
