package com.dorsarix.health.dto;

/**
 * The user's rights to the temperature zones: "1" when the zone may be used.
 */
public class TemPerDto {
    private String middleTemp;
    private String highTemp;

    public String getMiddleTemp() {
        return middleTemp;
    }

    public String getHighTemp() {
        return highTemp;
    }
}
