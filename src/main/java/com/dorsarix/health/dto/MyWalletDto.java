package com.dorsarix.health.dto;

/**
 * Wallet amounts are text, shown as they come.
 */
public class MyWalletDto {
  private String balance;
  private String deposit;

  public String getBalance() {
    return balance;
  }

  public String getDeposit() {
    return deposit;
  }
}
