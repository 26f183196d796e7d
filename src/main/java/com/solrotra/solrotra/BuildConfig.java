package com.solrotra.solrotra;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solrotra.solrotra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "solrotraApkXiaomi";
  public static final int VERSION_CODE = 1880;
  public static final String VERSION_NAME = "1.8.8";
  public static final boolean LOG_DEBUG = false;
  public static final boolean TEST_APK = false;
  public static final String FLAVOR_platform = "solrotraApk";
  public static final String FLAVOR_channel = "xiaomi";
}
