package com.base.util;

import android.content.Context;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The app's string resource of that name, or "" when there is none. */
    public static String getStringResourceOrEmpty(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
