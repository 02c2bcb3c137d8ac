package com.dorsarix.health.dto;

/**
 * One row of the local search result: its type (the sickness or acupoint label) and its name.
 */
public class SicknessResultDto {
  private String type;
  private String name;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
