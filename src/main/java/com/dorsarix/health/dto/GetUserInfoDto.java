package com.dorsarix.health.dto;

import java.io.Serializable;

/**
 * The signed-in user's profile. Serializable because the profile screen hands it to each editor in
 * a Bundle. sex is 1 for male and 2 for female; sickness joins the diseases with ";".
 */
public class GetUserInfoDto implements Serializable {
  private String avatar;
  private String username;
  private int sex;
  private int age;
  private String sickness;

  public String getAvatar() {
    return avatar;
  }

  public String getUsername() {
    return username;
  }

  public int getSex() {
    return sex;
  }

  public int getAge() {
    return age;
  }

  public String getSickness() {
    return sickness;
  }
}
