package com.dorsarix.health.dto;

/**
 * One entry of the device instructions: its type (its heading) and its HTML content.
 */
public class DeviceInfoDto {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
