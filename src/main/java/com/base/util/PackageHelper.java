/*
 * Looks up an installed package's info through the PackageManager and turns a missing package into
 * null instead of an exception; flags 0 ask only for the basic fields.
 */
package com.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageHelper {
    private PackageHelper() {
    }

    /** The package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfoSafe(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
