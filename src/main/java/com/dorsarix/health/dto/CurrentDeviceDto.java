/*
 * Serializable snapshot of one device's current state: name, id, MAC, status and run status codes,
 * and remaining time both as text and as a long. It can be passed whole between components through
 * Java serialization and holds no logic of its own.
 */
package com.dorsarix.health.dto;

import java.io.Serializable;

public class CurrentDeviceDto implements Serializable{
  /**
   * Starts at 1 rather than 0, so an object whose type was never set reads as type 1.
   */
  private int type = 1 ;
  private long remainCureTime;
  private int runStatus;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public long getRemainCureTime() {
    return remainCureTime;
  }

  public void setRemainCureTime(long remainCureTime) {
    this.remainCureTime = remainCureTime;
  }

  public int getRunStatus() {
    return runStatus;
  }

  public void setRunStatus(int runStatus) {
    this.runStatus = runStatus;
  }

  private String deviceNmae;
  private String id;
  private String mac;
  private String remainTime;
  /**
   * Numeric counterpart of remainTime. The two are set separately, and nothing here keeps them in
   * step.
   */
  private long remainTimeInt;
  private int status;

  public String getDeviceNmae() {
    return deviceNmae;
  }

  public void setDeviceNmae(String deviceNmae) {
    this.deviceNmae = deviceNmae;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public String getRemainTime() {
    return remainTime;
  }

  public void setRemainTime(String remainTime) {
    this.remainTime = remainTime;
  }

  public long getRemainTimeInt() {
    return remainTimeInt;
  }

  public void setRemainTimeInt(long remainTimeInt) {
    this.remainTimeInt = remainTimeInt;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
