package com.dorsarix.health.dto;

import java.util.Date;

/**
 * One commission entry: the user it came from, the device and the amount.
 */
public class RevenueListDto {
  private String phone;
  private String deviceName;
  private String revenueAmount;
  private Date createDate;

  public String getPhone() {
    return phone;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getRevenueAmount() {
    return revenueAmount;
  }

  public Date getCreateDate() {
    return createDate;
  }
}
