/*
 * Holds build metadata as public static final constants, read directly by other code without
 * creating an instance.
 */
package com.ironsource.mediationsdk.version;

public class VersionInfo {
    public static final String commitDate = "2019-11-04T09:24:16Z";
    public static final String branch = "Android-SSP-unit-testing-develop-release-master-branches";
    public static final long buildTimestamp = 1572859456509L;
    public static final String version = "6.10.2";
    public static final String buildDate = "2019-11-04T09:22:11Z";
    public static final String flavor = "";
    public static final int buildNumber = 5142;
    public static final String commitHash = "f00f14021a4eba9901a78f6dcdb6fe116ec56da2";
}
