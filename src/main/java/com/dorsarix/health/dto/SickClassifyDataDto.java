/*
 * Entity for a single category name. The no-argument constructor leaves the name null, and the DAO
 * maps the name to the table's only column.
 */
package com.dorsarix.health.dto;

public class SickClassifyDataDto {
  private String classifyName ;

  public SickClassifyDataDto(String classifyName) {
    this.classifyName = classifyName;
  }

  public SickClassifyDataDto() {
  }

  public String getClassifyName() {
    return classifyName;
  }

  public void setClassifyName(String classifyName) {
    this.classifyName = classifyName;
  }
}
