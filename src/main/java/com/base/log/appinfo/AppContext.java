/*
 * Keeps one process-wide application Context. setAppContext stores the application context of a
 * non-null argument and ignores null.
 */
package com.base.log.appinfo;

import android.content.Context;

public class AppContext {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
