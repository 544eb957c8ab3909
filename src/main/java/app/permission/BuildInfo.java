/*
 * Compile-time constants describing this library build, such as its package, version name, version
 * code and build type, with debugging switched off.
 */
package app.permission;

public final class BuildInfo {
    public static final boolean debugEnabled = false;
    public static final String libraryPackage = "com.base.permission";
    public static final String versionName = "1.6.3";
    public static final int versionCode = 1;
    public static final String buildType = "release";
    public static final String flavor = "";

}
