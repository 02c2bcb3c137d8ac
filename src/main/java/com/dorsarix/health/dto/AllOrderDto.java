/*
 * Plain holder for one order record: device name, payment amount, a type code, and pay, rent,
 * unrent and remaining times kept as strings. It has no logic and is filled through setters, so a
 * field never set stays null, or 0 for payment and type.
 */
package com.dorsarix.health.dto;

public class AllOrderDto {
  private String deviceName ;
  private String payTime ;
  private double payment ;
  private String remainTime ;
  private String rentTime ;
  /**
   * The type code is carried as is; no values are checked here.
   */
  private int type ;
  private String unrentTime ;

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public String getPayTime() {
    return payTime;
  }

  public void setPayTime(String payTime) {
    this.payTime = payTime;
  }

  public double getPayment() {
    return payment;
  }

  public void setPayment(double payment) {
    this.payment = payment;
  }

  public String getRemainTime() {
    return remainTime;
  }

  public void setRemainTime(String remainTime) {
    this.remainTime = remainTime;
  }

  public String getRentTime() {
    return rentTime;
  }

  public void setRentTime(String rentTime) {
    this.rentTime = rentTime;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getUnrentTime() {
    return unrentTime;
  }

  public void setUnrentTime(String unrentTime) {
    this.unrentTime = unrentTime;
  }
}
