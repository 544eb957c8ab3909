package com.ads.config;

import ads.core.ConfigStore;

import app.device.info.CrashHandler;
import app.device.info.DeviceInfo;
import app.encrypt.Base64;

import com.util.strings.HexXorCipher;

/**
 * SdkConfig - SDK configuration management
 *
 * Loads the SDK credentials (appId, appSecret, channelId) from the config store
 * after checking the stored package name and version code against the app.
 */
public class SdkConfig {
    private static String configKey;
    private static int configVersion;
    private static String appId;
    private static String appSecret;
    private static String channelId;
    private static String deviceId;
    private static long userId = -1;

    public static long getUserId() {
        return userId;
    }

    public static int getConfigVersion() {
        return configVersion;
    }

    public static String getConfigKey() {
        return configKey;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * Load SDK configuration from the config store
     *
     * Validates that the package name and version code match the configuration;
     * on a mismatch the failure is passed to {@link CrashHandler}.
     * The config key is decoded with {@link Base64}.
     *
     * @throws RuntimeException if a configuration value is missing
     */
    public static void loadConfig() {
        deviceId = ConfigStore.getString(HexXorCipher.decrypt(""));
        String packageName = DeviceInfo.getInstance().getSelfPackageName();
        String message;
        if (!packageName.equals(deviceId)) {
            message = HexXorCipher.decrypt("") + packageName;
        } else {
            Integer code = ConfigStore.getInt(HexXorCipher.decrypt(""));
            String versionCode = DeviceInfo.getInstance().getSelfVersionCode();
            if (code != null && versionCode.equals(String.valueOf(code))) {
                configVersion = code;
                appId = ConfigStore.getString(HexXorCipher.decrypt(""));
                if (appId == null) throw new RuntimeException(HexXorCipher.decrypt(""));
                appSecret = ConfigStore.getString(HexXorCipher.decrypt(""));
                if (appSecret == null) throw new RuntimeException(HexXorCipher.decrypt(""));
                channelId = ConfigStore.getString(HexXorCipher.decrypt(""));
                if (channelId == null) throw new RuntimeException(HexXorCipher.decrypt(""));
                try {
                    configKey = Base64.decode(new StringBuilder(HexXorCipher.decrypt("")).reverse().toString(), HexXorCipher.decrypt("")).substring(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (configKey == null) throw new RuntimeException(HexXorCipher.decrypt(""));
                return;
            }
            message = HexXorCipher.decrypt("") + versionCode;
        }
        CrashHandler.logAndExit(message);
    }

    public static void setUserId(long userId) {
        SdkConfig.userId = userId;
    }
}
