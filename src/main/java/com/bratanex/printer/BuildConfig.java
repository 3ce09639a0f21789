package com.bratanex.printer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  // Fields from build type: release
  public static final String BUILD_TYPE = "release";

  // Fields from default config.
  public static final String APPLICATION_ID = "com.bratanex.printer";
  public static final int VERSION_CODE = 335;
  public static final String VERSION_NAME = "1.8.335";

  // Fields from product flavor: fs
  public static final String FLAVOR = "fs";
  public static final String HOST_URL = "https://api.vendor.example/";
}
