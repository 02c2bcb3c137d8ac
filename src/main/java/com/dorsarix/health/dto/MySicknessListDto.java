package com.dorsarix.health.dto;

import java.util.Date;

/**
 * One saved treatment case: the disease, the acupoint, the temperature, the music and the
 * treatment time in seconds.
 */
public class MySicknessListDto {
  private String sicknessName;
  private String acupointName;
  private double temperature;
  private String music;
  private long curativeTime;
  private Date createTime;

  public String getSicknessName() {
    return sicknessName;
  }

  public String getAcupointName() {
    return acupointName;
  }

  public double getTemperature() {
    return temperature;
  }

  public String getMusic() {
    return music;
  }

  public long getCurativeTime() {
    return curativeTime;
  }

  public Date getCreateTime() {
    return createTime;
  }
}
