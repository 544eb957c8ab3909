package com.base.util;

import android.content.Context;

import java.io.File;

/**
 * A flag file in the app's external files folder: when it is there, event uploads go uncompressed
 * (so they can be read on the wire). AppInfo looks for it once at start; later reads use that.
 */
public final class ExternalFlagStore {
    static final String FLAG_FILE_NAME = "upload_uncompressed.flag";

    private static Boolean flagged;

    private ExternalFlagStore() {
    }

    public static void markFlagIfExists(Context context) {
        File dir = context.getExternalFilesDir(null);
        flagged = dir != null && new File(dir, FLAG_FILE_NAME).exists();
    }

    public static boolean hasFlagFile(Context context) {
        if (flagged == null) {
            markFlagIfExists(context);
        }
        return flagged;
    }
}
