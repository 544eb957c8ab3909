package com.channel.config;

import ads.core.ConfigStore;

public final class ChannelConfig {
    private ChannelConfig() {
    }

    /** The head of the game server's base URL (setting channel.url). */
    public static String getChannelId() {
        return ConfigStore.getString("channel.url");
    }
}
