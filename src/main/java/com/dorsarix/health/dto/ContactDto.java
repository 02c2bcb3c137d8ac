/*
 * Holds one friend-list row together with the index letter of its group, and is filled field by
 * field through its setters. Getters exist only for the letter, hx id, user name and avatar. The
 * uid, nickname, note name and first name have setters but no getters in this class.
 */
package com.dorsarix.health.dto;

/**
 * One row of the friend list: a friend with the index letter of its group.
 */
public class ContactDto {
  private String letter;
  private String uid;
  private String hxId;
  private String userName;
  private String nickname;
  private String noteName;
  private String firstName;
  private String avatar;

  public String getLetter() {
    return letter;
  }

  public void setLetter(String letter) {
    this.letter = letter;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getHxId() {
    return hxId;
  }

  public void setHxId(String hxId) {
    this.hxId = hxId;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setNoteName(String noteName) {
    this.noteName = noteName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
}
