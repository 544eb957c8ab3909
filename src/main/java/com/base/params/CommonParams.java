/*
 * A process-wide singleton holding a map of string parameters, created lazily on the first
 * getInstance call. addDeviceInfo fills the map with the OS version, package name, device id, one
 * fixed value and the app version code. putParam and removeParam edit single entries. getParams
 * hands out the live map field itself, so changes made through it show up for every caller.
 */
package com.base.params;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.base.device.DeviceInfo;
import com.base.util.PackageHelper;
import com.util.strings.HexXorCipher;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    public static final String TAG = HexXorCipher.decrypt("");
    Map<String, String> params = new HashMap<>();

    private CommonParams() {

    }

    /**
     * The JVM loads this nested class, and so builds INSTANCE, only when getInstance first touches
     * it.
     */
    private static class InstanceHolder {
        static CommonParams INSTANCE = new CommonParams();
    }

    public static CommonParams getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void addDeviceInfo(Context ctx, String osVersion) {
        // With no context nothing is added, so the map keeps whatever it already held.
        if (ctx == null) {
            return;
        }
        params.put(HexXorCipher.decrypt(""), osVersion);
        params.put(HexXorCipher.decrypt(""), ctx.getPackageName());
        params.put(HexXorCipher.decrypt(""), DeviceInfo.getDeviceId(ctx));
        params.put(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
        PackageInfo pInfo = PackageHelper.getPackageInfoSafe(ctx, ctx.getPackageName());
        // versionCode is stored as its decimal text, because the map holds only strings.
        params.put(HexXorCipher.decrypt(""), String.valueOf(pInfo.versionCode));
    }

    public void removeParam(String key) {
        // A null key is ignored rather than passed to the map.
        if (key == null) {
            return;
        }

        params.remove(key);
    }


    public void putParam(String key, String value) {
        params.put(key, value);
    }
}
