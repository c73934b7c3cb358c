/*
 * Compile-time constants for this SDK build: release type, debug and test mode off, reward support
 * on, and SDK version 4.3.3 (code 433). Static final primitives and strings are inlined into the
 * code that reads them, so changing one takes a rebuild of those callers.
 */
package cn.mibetia.supersdk.core;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "cn.mibetia.supersdk.core";
  @Deprecated
  public static final String APPLICATION_ID = "cn.mibetia.supersdk.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean ENABLE_CHANNEL_PACKET_ID = false;
  public static final boolean ENABLE_REWARD = true;
  public static final int SDK_VERSION_CODE = 433;
  public static final String SDK_VERSION_NAME = "4.3.3";
  public static final String BUILD_TIME = "202010191431";
  public static final boolean ENABLE_TEST_MODE = false;
}
