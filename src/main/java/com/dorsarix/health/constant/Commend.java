/*
 * Fixed hex command strings for callers that send them to the device, grouped as status and mode
 * queries, power, unlock and reset, and music control.
 */
package com.dorsarix.health.constant;

public interface Commend {

  String GET_STATUS = "FE810283";
  String CHANGE_MODEL_LOCAL  = "FE810687";
  String CHANGE_MODEL_DEVICE  = "FE810586";
  //开机
  String START_LASER  = "FE010102";
  //关机
  String END_LASER  = "FE020103";

  //远程临时解锁
  String TEMPORARY_UNLOCK = "FE060208";
  //远程解锁
  String UNLOCK = "FE060107";
  //复位
  String RESET_TIME  = "FE0300000003";

  //获取歌单
  String GET_MUSIC_LIST = "FE810182";
  //播放
  String PLAY_MUSIC = "FE810384";
  //暂停
  String PAUSE_MUSIC = "FE810485";

}
