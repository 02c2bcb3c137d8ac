package com.dorsarix.health.dto;

/**
 * The service phone numbers; the finance number is kept in Hawk under "financialPhone".
 */
public class CustomPhoneDto {
    private String financialPhone;

    public String getFinancialPhone() {
        return financialPhone;
    }
}
