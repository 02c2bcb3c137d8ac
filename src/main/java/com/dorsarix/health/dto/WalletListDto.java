package com.dorsarix.health.dto;

/**
 * One wallet log entry: what it was for, the signed amount and when.
 */
public class WalletListDto {
  private String remark;
  private String amount;
  private String createTime;

  public String getRemark() {
    return remark;
  }

  public String getAmount() {
    return amount;
  }

  public String getCreateTime() {
    return createTime;
  }
}
