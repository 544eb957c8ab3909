package app.device.info;

import android.content.Context;
import android.provider.Settings;

/** The device's Android id, as the attribution tracker reads it. */
public final class DeviceInfo2 {
    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    private DeviceInfo2() {
    }

    public static DeviceInfo2 getInstance(Context context) {
        return INSTANCE;
    }

    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
