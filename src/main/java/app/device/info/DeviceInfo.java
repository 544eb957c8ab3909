/*
 * Gathers device and app facts for reports. The package name and version code come from the
 * package manager through the app context, the uid comes from DeviceIdentity, and brand, model and
 * OS come from Build. One eager instance serves every caller, and each getter reads afresh on
 * every call, so AppContext must be set before any of them runs. toJsonObject builds its JSON from
 * the same map that toMap returns.
 */
package app.device.info;

import android.content.Context;
import android.os.Build;

import com.base.log.appinfo.AppContext;
import com.base.util.PackageHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.device.info2.DeviceIdentity;

/** The device and app facts that the app layer reports, read from the app context that AppContext holds. */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContext.getAppContext();
    }

    public String getSelfPackageName() {
        return context().getPackageName();
    }

    public String getSelfVersionCode() {
        return String.valueOf(PackageHelper.getPackageInfoSafe(context(), getSelfPackageName()).versionCode);
    }

    public String getUid() {
        return DeviceIdentity.getDeviceId(context());
    }

    public Map<String, Object> toMap() {
        // A LinkedHashMap keeps insertion order, so the map, and the JSON built from it, list the
        // fields in the order they are put here.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("packageName", getSelfPackageName());
        map.put("versionCode", getSelfVersionCode());
        map.put("uid", getUid());
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        // sdkInt goes in as an Integer, while versionCode was already turned into a string.
        map.put("sdkInt", Build.VERSION.SDK_INT);
        return map;
    }

    public JSONObject toJsonObject() {
        return new JSONObject(toMap());
    }
}
