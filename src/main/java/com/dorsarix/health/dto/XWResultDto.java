package com.dorsarix.health.dto;

import java.util.List;

/**
 * One acupoint found by name (seachAcupoint). xVal and yVal place the point as fractions of the
 * body picture; type picks the picture (1 front ... 10 tongue right) and sex 2 the female one.
 * XWView groups the points of one side into a dto whose mXValues and mYValues hold them, and keeps
 * the label's place in textStopYPercent, textX and textY.
 */
public class XWResultDto {
  private String id;
  private String name;
  private String location;
  private String symptom;
  private int sex;
  private int type;
  private float imgXval;
  private float xVal;
  private float yVal;
  private List<Float> mXValues;
  private List<Float> mYValues;

  public float textStopYPercent;
  public float textX;
  public float textY;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getSymptom() {
    return symptom;
  }

  public int getSex() {
    return sex;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public float getImgXval() {
    return imgXval;
  }

  public void setImgXval(float imgXval) {
    this.imgXval = imgXval;
  }

  public float getXVal() {
    return xVal;
  }

  public void setXVal(float xVal) {
    this.xVal = xVal;
  }

  public float getYVal() {
    return yVal;
  }

  public List<Float> getmXValues() {
    return mXValues;
  }

  public void setmXValues(List<Float> mXValues) {
    this.mXValues = mXValues;
  }

  public List<Float> getmYValues() {
    return mYValues;
  }

  public void setmYValues(List<Float> mYValues) {
    this.mYValues = mYValues;
  }
}
