package com.dorsarix.health;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorsarix.health";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.28";
  public static final int VERSION_CODE = 25;
}
