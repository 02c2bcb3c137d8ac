/*
 * Holds one shop's name, address and phone as text, readable only through getters.
 */
package com.dorsarix.health.dto;

/**
 * One shop the user cooperates with.
 */
public class ShopListDto {
  private String name;
  private String address;
  private String phone;

  public String getName() {
    return name;
  }

  public String getAddress() {
    return address;
  }

  public String getPhone() {
    return phone;
  }
}
