package com.ads.config;

/**
 * ResourceIds - App resource identifiers
 */
public final class ResourceIds {
    public static final class Strings {
        public static final int app_name = 2131492915;
    }
}
