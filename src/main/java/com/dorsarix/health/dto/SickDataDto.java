package com.dorsarix.health.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one ailment row. The field order here matches the column order used by the DAO and the
 * order used in the parcel.
 */
public class SickDataDto implements Parcelable{
  private String classifyName ;
  private String sickName ;
  private String cause ;
  private String perform ;
  private String xueweis ;
  private String music ;
  /**
   * The argument order must match the cursor offsets 0 to 5 used in SickDataDtoDao.readEntity.
   */
  public SickDataDto(String classifyName, String sickName, String cause, String perform, String xueweis, String music) {
    this.classifyName = classifyName;
    this.sickName = sickName;
    this.cause = cause;
    this.perform = perform;
    this.xueweis = xueweis;
    this.music = music;
  }

  public SickDataDto() {
  }

  public String getClassifyName() {
    return classifyName;
  }

  public void setClassifyName(String classifyName) {
    this.classifyName = classifyName;
  }

  public String getSickName() {
    return sickName;
  }

  public void setSickName(String sickName) {
    this.sickName = sickName;
  }

  public String getCause() {
    return cause;
  }

  public void setCause(String cause) {
    this.cause = cause;
  }

  public String getPerform() {
    return perform;
  }

  public void setPerform(String perform) {
    this.perform = perform;
  }

  public String getXueweis() {
    return xueweis;
  }

  public void setXueweis(String xueweis) {
    this.xueweis = xueweis;
  }

  public String getMusic() {
    return music;
  }

  public void setMusic(String music) {
    this.music = music;
  }

  /**
   * Fields must be read in exactly the order writeToParcel writes them. A new field has to be
   * added at the same position in both methods.
   */
  protected SickDataDto(Parcel in) {
    classifyName = in.readString();
    sickName = in.readString();
    cause = in.readString();
    perform = in.readString();
    xueweis = in.readString();
    music = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * A null field is written as null and read back as null by the constructor above.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(classifyName);
    dest.writeString(sickName);
    dest.writeString(cause);
    dest.writeString(perform);
    dest.writeString(xueweis);
    dest.writeString(music);
  }

  @SuppressWarnings("unused") public static final Parcelable.Creator<SickDataDto> CREATOR =
      new Parcelable.Creator<SickDataDto>() {
        @Override public SickDataDto createFromParcel(Parcel in) {
          return new SickDataDto(in);
        }

        // This only allocates the array. Its slots start out null.
        @Override public SickDataDto[] newArray(int size) {
          return new SickDataDto[size];
        }
      };
}
