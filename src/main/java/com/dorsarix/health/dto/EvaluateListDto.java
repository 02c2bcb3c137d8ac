package com.dorsarix.health.dto;

/**
 * One evaluation of a treatment. Times and the level come as display text.
 */
public class EvaluateListDto {
  private String sicknessName;
  private String acupointName;
  private String useTimeString;
  private String createTimeString;
  private String levelString;

  public String getSicknessName() {
    return sicknessName;
  }

  public String getAcupointName() {
    return acupointName;
  }

  public String getUseTimeString() {
    return useTimeString;
  }

  public String getCreateTimeString() {
    return createTimeString;
  }

  public String getLevelString() {
    return levelString;
  }
}
