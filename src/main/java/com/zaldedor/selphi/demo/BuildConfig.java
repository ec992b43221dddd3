package com.zaldedor.selphi.demo;

/**
 * The build's settings (what a Gradle build generates as BuildConfig), written once. The servers point at this
 * machine: the start runs the stand-ins of stubs/servers on these ports of 127.0.0.1.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.zaldedor.selphi.demo";
    public static final String BUILD_TYPE = "debug";
    public static final String VERSION_NAME = "1.0.0";
    public static final String API_VERSION = "1";
    public static final String APPLICATION_API_ID = "com.zaldedor.selphi.demo";
    public static final String API_URL = "http://127.0.0.1:18080/";
    public static final String AUTH_URL = "http://127.0.0.1:18081/";
    public static final String LICENSING_URL = "http://127.0.0.1:18082/";
    public static final String LICENSING_API_KEY = "demo-licensing-api-key";

    private BuildConfig() {
    }
}
