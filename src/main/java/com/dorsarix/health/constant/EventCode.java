/*
 * Integer codes for connection, scan, write, notify and music events. REQUEST and RESULT reuse the
 * values 1 and 2 of ON_SCAN_FINISHED and ON_SCAN_STARTED, so a check on the value alone matches
 * both.
 */
package com.dorsarix.health.constant;

public interface EventCode {

  //连接上下位机
  int     ON_CONNECT_FAIL   = 7;
  int     ON_CONNECT_SUCCESS   = 8;
  int     ON_DIS_CONNECTED   = 9;
  int     REQUEST   = 1;

  int     RESULT    = 2;

  int     ON_SCAN_FINISHED  = 1;

  int     ON_SCAN_STARTED   = 2;

  int     ON_SCANNING    = 3;

  int     ON_WRITE_SUCCESS  = 4;

  int     ON_WRITE_FAILURE  = 5;

  int     ON_START_CONNECT  = 6;

  int ON_NOTIFY_SUCCESS = 10;

  int ON_NOTIFY_FAILURE = 11;

  int ON_CHARACTERISTIC_CHANGED = 12;

  int ON_MUSIC_COMPLETE = 13;

}
