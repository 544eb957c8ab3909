package com.galvono;

/** The ad config used instead of the server's when IkmpSDK.DB() sets AdManager.useLocalConfig. */
class LocalConfig {
    static final String json = "{}";
}
