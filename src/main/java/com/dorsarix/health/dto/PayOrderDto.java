package com.dorsarix.health.dto;

/**
 * An order made to be paid: its id.
 */
public class PayOrderDto {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
