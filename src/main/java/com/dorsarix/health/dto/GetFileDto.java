package com.dorsarix.health.dto;

/**
 * The disease sheet to download: its URL and the time it was last updated.
 */
public class GetFileDto {
    private String url;
    private String updateTime;

    public String getUrl() {
        return url;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
