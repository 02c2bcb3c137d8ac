package com.dorsarix.health.dto;

/**
 * One paid deposit that can be refunded, with the device it was paid for.
 */
public class DepositListDto {
  private String deviceId;
  private String deviceName;
  private String deposit;

  public String getDeviceId() {
    return deviceId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getDeposit() {
    return deposit;
  }
}
