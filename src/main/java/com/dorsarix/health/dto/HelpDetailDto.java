/*
 * Holds the text of one opened help article.
 */
package com.dorsarix.health.dto;

public class HelpDetailDto {
  private String content;

  public String getContent() {
    return content;
  }
}
