package com.dorsarix.health.dto;

/**
 * One released version: its number, what changed and when.
 */
public class VersionListDto {
  private String version;
  private String content;
  private String createTime;

  public String getVersion() {
    return version;
  }

  public String getContent() {
    return content;
  }

  public String getCreateTime() {
    return createTime;
  }
}
