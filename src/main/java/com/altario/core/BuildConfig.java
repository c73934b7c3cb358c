package com.altario.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.altario.core";
  @Deprecated
  public static final String PACKAGE_NAME_LEGACY = "com.altario.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int SDK_TYPE = 1;
  public static final String API_VERSION = "1.0";
  public static final boolean ENABLE_LOG = false;
  public static final boolean ENABLE_STAT = false;
  public static final boolean ENABLE_CRASH_REPORT = true;
  public static final int VERSION_CODE_MAJOR = 264;
  public static final int VERSION_CODE = 564;
  public static final String VERSION_NAME = "5.6.4";
  public static final boolean ENABLE_TEST = false;
}
