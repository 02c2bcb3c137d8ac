package com.dorsarix.health.dto;

/**
 * One of the user's devices. status: 1 free, 2 owned, 3 trial, 4 leased. The name field is
 * spelled deviceNmae, as in CurrentDeviceDto.
 */
public class DeviceInfoListDto {
  private int id;
  private String deviceNmae;
  private int status;
  private String remainTime;

  public int getId() {
    return id;
  }

  public String getDeviceNmae() {
    return deviceNmae;
  }

  public int getStatus() {
    return status;
  }

  public String getRemainTime() {
    return remainTime;
  }
}
