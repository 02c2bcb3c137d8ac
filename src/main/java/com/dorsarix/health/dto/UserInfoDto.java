package com.dorsarix.health.dto;

/**
 * The user found by hx id (getInfoBuyHxId); ChatActivity shows the name as its title.
 */
public class UserInfoDto {
  private String username;

  public String getUsername() {
    return username;
  }
}
