package com.dorsarix.health.dto;

import java.util.List;

/**
 * The customer service mailbox and the list of service contacts.
 */
public class CustomListDto {
  private String email;
  private List<CustomsBean> customs;

  public String getEmail() {
    return email;
  }

  public List<CustomsBean> getCustoms() {
    return customs;
  }

  public static class CustomsBean {
    private String name;
    private String phone;

    public String getName() {
      return name;
    }

    public String getPhone() {
      return phone;
    }
  }
}
