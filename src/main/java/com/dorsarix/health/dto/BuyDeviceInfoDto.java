package com.dorsarix.health.dto;

import java.io.Serializable;

/**
 * What buying or renting a device costs. Passed to BuyActivity as the "info" extra.
 */
public class BuyDeviceInfoDto implements Serializable {
    private String deviceId;
    private String deviceName;
    private String buyPrice;
    private String rentPrice;
    /**
     * 1 when the deposit has been paid.
     */
    private int isDeposit;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public int getIsDeposit() {
        return isDeposit;
    }
}
