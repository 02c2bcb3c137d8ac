package com.dorsarix.health.dto;

/**
 * The WeChat payment signature of an order (toWxPay). No screen reads its fields.
 */
public class WXSignDto {
}
