/*
 * Pairs an int position with a name string. Both are set in the only constructor and can be
 * changed later through the setters.
 */
package com.dorsarix.health.dto;

public class RoleDto {
  private int position ;
  private String desiceName ;

  public RoleDto(int position, String desiceName){
    this.position = position ;
    this.desiceName = desiceName ;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getDesiceName() {
    return desiceName;
  }

  public void setDesiceName(String desiceName) {
    this.desiceName = desiceName;
  }
}
