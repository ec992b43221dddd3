package com.talretor.onyxcamera;

final public class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.talretor.onyxcamera";
  public static final String BUILD_TYPE = "release";
  public static final String ONYX_CAMERA_BACKEND_API_KEY = "<ONYX_CAMERA_BACKEND_API_KEY>";
  public static final String ONYX_CAMERA_BACKEND_API_URL = "https://onyx-backend.example/graphql";
  public static final String ONYX_CORE_VERSION = "8.1.1";
  public static final String ONYX_VERSION = "8.4.1";
}
