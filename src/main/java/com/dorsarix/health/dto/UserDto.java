/*
 * Holds the signed-in user. id, sessionId, phone, hxId and avatar can only be read. username, sex
 * and age have setters, so those three can change on an existing object without building a new
 * one.
 */
package com.dorsarix.health.dto;

/**
 * The signed-in user, as login and register answer it. Kept in Hawk under "hawk_user".
 */
public class UserDto {
    private String id;
    private String sessionId;
    private String phone;
    private String avatar;
    private String username;
    /**
     * As ints, sex and age read 0 when the answer leaves them out.
     */
    private int sex;
    private int age;
    private String hxId;

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPhone() {
        return phone;
    }

    public String getHxId() {
        return hxId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
