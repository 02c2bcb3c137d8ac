/*
 * Holds the full content of one system message.
 */
package com.dorsarix.health.dto;

public class MessageDetailDto {
  private String content;

  public String getContent() {
    return content;
  }
}
