package com.dorsarix.health.dto;

/**
 * One system message in the list. selected is local: it marks the message for deletion.
 */
public class MessageListDto {
  private int id;
  private String title;
  private String createTime;
  private boolean selected = false;

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getCreateTime() {
    return createTime;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
