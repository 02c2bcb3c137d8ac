package com.dorsarix.health.dto;

/**
 * One cell of the recharge grid: the amount as text and whether it is the chosen one. The last
 * cell starts with an empty amount and holds what the user types.
 */
public class MyPriceListDto {
  private String price;
  private boolean select;

  public MyPriceListDto(String price, boolean select) {
    this.price = price;
    this.select = select;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
