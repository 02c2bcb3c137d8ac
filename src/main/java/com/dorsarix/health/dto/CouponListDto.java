package com.dorsarix.health.dto;

/**
 * One coupon of the user. select is local: it marks the coupon picked in SelectCouponActivity.
 */
public class CouponListDto {
  private int couponId;
  private String couponName;
  private String couponValue;
  private boolean select;

  public int getCouponId() {
    return couponId;
  }

  public String getCouponName() {
    return couponName;
  }

  public String getCouponValue() {
    return couponValue;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
