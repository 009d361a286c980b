package com.galvanix.blockit;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String APPLICATION_ID = "com.galvanix.blockit";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 203;

  public static final String VERSION_NAME = "2.0.3";

  public static final String apiKey = "YOUR_API_KEY";
}
