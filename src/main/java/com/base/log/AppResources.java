/*
 * Holds one integer resource identifier for the application's name string.
 */
package com.base.log;

public final class AppResources {
    public static final class Strings {
        public static final int app_name = 2131492915;
    }
}
