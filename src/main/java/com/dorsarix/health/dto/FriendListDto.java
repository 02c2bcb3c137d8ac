/*
 * Groups friends under one index word. getIndexWord gives the heading and getAppUsrRelation gives
 * the friends below it, each an AppUsrRelationEntity with the user's ids, names and avatar.
 * Neither class has setters or a constructor taking values, so the fields are filled only by field
 * access or reflection.
 */
package com.dorsarix.health.dto;

import java.util.List;

/**
 * The friends under one index letter (getFriends).
 */
public class FriendListDto {
  private String indexWord;
  private List<AppUsrRelationEntity> appUsrRelation;

  public String getIndexWord() {
    return indexWord;
  }

  public List<AppUsrRelationEntity> getAppUsrRelation() {
    return appUsrRelation;
  }

  /**
   * One friend: the user and the hx id of the chat with them.
   */
  public static class AppUsrRelationEntity {
    private String uid;
    /**
     * Spelled hxid here but hxId in ContactDto. A serializer that matches field names treats these
     * as different keys.
     */
    private String hxid;
    private String userName;
    private String nickName;
    private String noteName;
    private String firstName;
    private String avatar;

    public String getUid() {
      return uid;
    }

    public String getHxid() {
      return hxid;
    }

    public String getUserName() {
      return userName;
    }

    public String getNickName() {
      return nickName;
    }

    public String getNoteName() {
      return noteName;
    }

    public String getFirstName() {
      return firstName;
    }

    public String getAvatar() {
      return avatar;
    }
  }
}
