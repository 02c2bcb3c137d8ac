/*
 * Carries only a selection flag, which starts false, for marking an item as chosen.
 */
package com.dorsarix.health.dto;

public class MessageDto {
  private boolean isSelected = false ;

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
