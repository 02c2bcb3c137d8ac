/*
 * Holds three string values for a revenue summary: a brokerage total, an invitation code and an
 * inviter total. The totals are strings, so any arithmetic needs parsing first.
 */
package com.dorsarix.health.dto;

public class MyRevenueDto {
  private String brokerageTotal;
  private String invitationCode;
  private String inviterTotal;

  public String getBrokerageTotal() {
    return brokerageTotal;
  }

  public void setBrokerageTotal(String brokerageTotal) {
    this.brokerageTotal = brokerageTotal;
  }

  public String getInvitationCode() {
    return invitationCode;
  }

  public void setInvitationCode(String invitationCode) {
    this.invitationCode = invitationCode;
  }

  public String getInviterTotal() {
    return inviterTotal;
  }

  public void setInviterTotal(String inviterTotal) {
    this.inviterTotal = inviterTotal;
  }
}
