package com.dorsarix.health.dto;

/**
 * One help article in the list; its id opens the article.
 */
public class HelpCenterListDto {
  private int id;
  private String title;

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }
}
