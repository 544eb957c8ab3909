package com.ads.config;

/**
 * BuildInfo - Build configuration and version information
 *
 * Contains version, build type, and debug state.
 */
public final class BuildInfo {
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final boolean debugEnabled = false;
    public static final String versionName = "1.0";
    public static final int versionCode = 1;
    public static final String buildSuffix = "";
}
