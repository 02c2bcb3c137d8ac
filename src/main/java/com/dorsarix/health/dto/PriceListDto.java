/*
 * Holds six separate price fields, each read through its own getter. Because the fields are ints,
 * a price the server omits stays 0.
 */
package com.dorsarix.health.dto;

/**
 * The six recharge amounts the server offers, in yuan.
 */
public class PriceListDto {
  /**
   * Whole numbers only, so an amount such as 12.5 cannot be held here.
   */
  private int price1;
  private int price2;
  private int price3;
  private int price4;
  private int price5;
  private int price6;

  public int getPrice1() {
    return price1;
  }

  public int getPrice2() {
    return price2;
  }

  public int getPrice3() {
    return price3;
  }

  public int getPrice4() {
    return price4;
  }

  public int getPrice5() {
    return price5;
  }

  public int getPrice6() {
    return price6;
  }
}
