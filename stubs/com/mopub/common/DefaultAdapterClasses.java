// Stand-in for the ad-network SDK's list of mediation adapters (the SDK is not rebuilt). resolveKey and RHub
// are the SDK's hidden-string helpers: here they hand their argument back as it is.
package com.mopub.common;

public enum DefaultAdapterClasses {
    GOOGLE_PLAY_SERVICES_ADAPTER_CONFIGURATION,
    AD_COLONY_ADAPTER_CONFIGURATION,
    IRON_SOURCE_ADAPTER_CONFIGURATION,
    UNITY_ADS_ADAPTER_CONFIGURATION,
    VUNGLE_ADAPTER_CONFIGURATION,
    APPLOVIN_ADAPTER_CONFIGURATION,
    XIAOMI_ADAPTER_CONFIGURATION,
    MTG_ADAPTER_CONFIGURATION,
    GDT_ADAPTER_CONFIGURATION,
    BAIDU_ADAPTER_CONFIGURATION,
    TIKTOK_ADAPTER_CONFIGURATION,
    FYBER_ADAPTER_CONFIGURATION,
    BYTECODE_ADAPTER_CONFIGURATION;

    public final String mClassName = name();

    public static String resolveKey(String key) {
        return key;
    }

    public static String RHub(String key) {
        return key;
    }
}
