/*
 * Carries one user found by phone as a Parcelable. writeToParcel writes uid, userName, avatar and
 * status, and CREATOR rebuilds the object through the protected constructor. setStatus lets the
 * status change on an object that already exists.
 */
package com.dorsarix.health.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user found by phone (seachFriend). It travels from AddFriendActivity to SearchResultActivity
 * in a Bundle, hence Parcelable. status 3: a friend request has been sent.
 */
public class FriendResultDto implements Parcelable {
  private String uid;
  private String userName;
  private String avatar;
  private int status;

  public String getUid() {
    return uid;
  }

  public String getUserName() {
    return userName;
  }

  public String getAvatar() {
    return avatar;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * The reads must follow the exact order and types of writeToParcel: three strings, then an int.
   * Reordering either side shifts every field, so for example the user name would land in uid.
   */
  protected FriendResultDto(Parcel in) {
    uid = in.readString();
    userName = in.readString();
    avatar = in.readString();
    status = in.readInt();
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(uid);
    dest.writeString(userName);
    dest.writeString(avatar);
    dest.writeInt(status);
  }

  /**
   * Android looks up this public static field named CREATOR to rebuild the object. newArray
   * returns a typed array of the requested size, filled with nulls.
   */
  public static final Parcelable.Creator<FriendResultDto> CREATOR =
      new Parcelable.Creator<FriendResultDto>() {
        @Override public FriendResultDto createFromParcel(Parcel in) {
          return new FriendResultDto(in);
        }

        @Override public FriendResultDto[] newArray(int size) {
          return new FriendResultDto[size];
        }
      };
}
