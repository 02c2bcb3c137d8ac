package com.dorsarix.health.dto;

/**
 * A text page of the settings (agreement, privacy policy, about us): its HTML content.
 */
public class AboutUsDto {
    private String content;

    public String getContent() {
        return content;
    }
}
