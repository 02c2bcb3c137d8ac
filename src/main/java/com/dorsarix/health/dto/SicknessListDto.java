/*
 * Models a two-level list: a sickness class holds its SickSubEntity rows. Each level has its own
 * expand flag, so opening a class and opening a sickness inside it are tracked apart. Every field
 * at both levels has a setter, so an object can be filled step by step.
 */
package com.dorsarix.health.dto;

import java.util.List;

/**
 * One sickness class and its sicknesses, as SickFirstAdapter shows them. Built from the local
 * tables; expand is the row's open state.
 */
public class SicknessListDto {
  private String sickClasifyName;
  private List<SickSubEntity> sicks;
  /**
   * Starts false by Java default, so every class row begins closed until setExpand(true) is
   * called.
   */
  private boolean expand;

  public String getSickClasifyName() {
    return sickClasifyName;
  }

  public void setSickClasifyName(String sickClasifyName) {
    this.sickClasifyName = sickClasifyName;
  }

  public List<SickSubEntity> getSicks() {
    return sicks;
  }

  public void setSicks(List<SickSubEntity> sicks) {
    this.sicks = sicks;
  }

  public boolean isExpand() {
    return expand;
  }

  public void setExpand(boolean expand) {
    this.expand = expand;
  }

  /**
   * One sickness: its name, cause, perform, acupoints and song, as SickSecondAdapter shows them.
   */
  public static class SickSubEntity {
    private String sickname;
    private String cause;
    private String perform;
    /**
     * The acupoint names. This is null until setXueweis is called, so a reader must check it
     * before iterating.
     */
    private List<String> xueweis;
    private String songName;
    /**
     * Nothing in this class links this flag to the parent's expand, so closing a class leaves its
     * sicknesses' flags as they were.
     */
    private boolean expand;

    public String getSickname() {
      return sickname;
    }

    public void setSickname(String sickname) {
      this.sickname = sickname;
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

    public List<String> getXueweis() {
      return xueweis;
    }

    public void setXueweis(List<String> xueweis) {
      this.xueweis = xueweis;
    }

    public String getSongName() {
      return songName;
    }

    public void setSongName(String songName) {
      this.songName = songName;
    }

    public boolean isExpand() {
      return expand;
    }

    public void setExpand(boolean expand) {
      this.expand = expand;
    }
  }
}
