package com.base.device;

import android.content.Context;
import android.webkit.WebSettings;

import app.device.info2.DeviceIdentity;

/**
 * Device facts for the log module. The device id is DeviceIdentity's. The OAID comes from a
 * device-id vendor service that is not part of this app: that part is a plain stand-in whose
 * answer is "none" (null).
 */
public final class DeviceInfo {

    public interface DeviceInfoCallback {
        void onDeviceInfo(DeviceInfo deviceInfo);
    }

    private static DeviceInfo instance;

    private String oaid;

    private DeviceInfo() {
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public static String getDeviceId(Context context) {
        return DeviceIdentity.getDeviceId(context);
    }

    public static String getDefaultUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    /** Asks the vendor service for the OAID; the stand-in has none and answers at once. */
    public void fetchOaid(Context context, DeviceInfoCallback callback) {
        callback.onDeviceInfo(this);
    }

    public String getOaidFallback() {
        return oaid;
    }

    public String getOaidValue(Context context) {
        return oaid;
    }
}
