/*
 * Serializable result describing one device: id, MAC, deposit, remaining time as a raw string and
 * as display text, and a status code. Every value except the status is a string, so callers parse
 * any numbers themselves. The class carries no logic.
 */
package com.dorsarix.health.dto;

import java.io.Serializable;

public class DeviceResultDto implements Serializable{
  private String deposit ;
  private String deviceId;
  private String deviceMac ;
  /**
   * remainTime and remainTimeStr are set on their own; nothing here derives one from the other.
   */
  private String remainTime ;
  private String remainTimeStr ;
  private int ststus ;

  public String getDeposit() {
    return deposit;
  }

  public void setDeposit(String deposit) {
    this.deposit = deposit;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getDeviceMac() {
    return deviceMac;
  }

  public void setDeviceMac(String deviceMac) {
    this.deviceMac = deviceMac;
  }

  public String getRemainTime() {
    return remainTime;
  }

  public void setRemainTime(String remainTime) {
    this.remainTime = remainTime;
  }

  public String getRemainTimeStr() {
    return remainTimeStr;
  }

  public void setRemainTimeStr(String remainTimeStr) {
    this.remainTimeStr = remainTimeStr;
  }

  public int getStstus() {
    return ststus;
  }

  public void setStstus(int ststus) {
    this.ststus = ststus;
  }
}
