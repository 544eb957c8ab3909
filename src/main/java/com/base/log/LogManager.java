/*
 * A static facade over the logging layer. init sets the app context and AppInfo under the class
 * lock, then initializes EventLogger. After one successful run it returns early. track,
 * trackWithParams and submit forward events to EventLogger. setParam, setParams, setParamsFromJson
 * and removeParam change the parameters stored in EventRegistry. startTimer and stopTimer drive
 * the debouncer, and setHeartbeatInterval overrides the HeartbeatTimer interval.
 */
package com.base.log;

import android.content.Context;

import com.base.Trackable;
import com.base.log.appinfo.AppContext;
import com.base.log.appinfo.AppInfo;
import com.base.log.appinfo.AppInfoBuilder;
import com.base.log.comman.EventRegistry;
import com.base.log.comman.HeartbeatTimer;
import com.base.log.comman.UrlHelper;
import com.base.log.debounce.DebouncerLocator;
import com.base.log.exception.ApiException;
import com.base.util.Logger;
import com.base.util.StringUtil;
import com.util.strings.Strings;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LogManager implements Trackable {
    static boolean initialized = false;

    public static String getCommonInfo() {
        return UrlHelper.SUFFIX;
    }

    public static String keyName = Strings.decrypt("");
    public static String keyStartTime = Strings.decrypt("");
    public static String keyEndTime = Strings.decrypt("");
    public static String keyDuration = Strings.decrypt("");
    public static String keyParams = Strings.decrypt("");
    public static String keyTag = Strings.decrypt("");

    public static void setParamsFromJson(String json) throws ApiException {

        // Input that StringUtil.isEmptyOrPlaceholder rejects is skipped without error.
        if (StringUtil.isEmptyOrPlaceholder(json)) {
            return;
        }

        try {
            JSONObject jo = new JSONObject(json);
            // Each top-level key is stored with its org.json value, so nested objects stay
            // JSONObject values.
            for (Iterator<String> iterator = jo.keys(); iterator.hasNext(); ) {

                String key = iterator.next();
                setParam(key, jo.get(key));
            }
        } catch (Exception e) {
            Logger.logDebug(Strings.decrypt("") + e.getMessage());
            e.printStackTrace();
            throw ApiException.getJsonException(String.format(Strings.decrypt(""), json), e.getMessage());
        }
    }

    public static void stopTimer() {
        DebouncerLocator.getDebouncer().schedule();
    }

    public static void submit(String message) throws ApiException {
        EventLogger.getInstance().logJson(message);
    }

    public static void startTimer() {
        DebouncerLocator.getDebouncer().trigger();
    }

    public static void setHeartbeatInterval(long intervalMs) {
        Logger.logDebug(Strings.decrypt("") + intervalMs);
        HeartbeatTimer.setOverrideInterval(intervalMs);
    }

    public static void init(Context context, AppInfoBuilder appInfoBuilder) {
        if (initialized) {
            return;
        }
        // A null context leaves initialized false, so a later call can still run init.
        if (context == null) {
            return;
        }

        synchronized (LogManager.class) {

            AppContext.setAppContext(context);
            AppInfo.getInstance().init(context, appInfoBuilder);
        }
        EventLogger.init(context);
        // The flag is set only after EventLogger.init returns, so a failure there allows a retry.
        initialized = true;
    }

    public static void track(String name) {
        // Passes null as the parameter map for events that have no extra data.
        EventLogger.getInstance().logMap(name, null);
    }

    public static void setParam(String key, Object value) {
        EventRegistry.put(key, value);
    }

    public static void trackWithParams(String name, Map params) {
        EventLogger.getInstance().logMap(name, params);
    }

    public static void setParams(Map params) {
        if (params == null) {
            return;
        }

        Set es = params.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry en = (Map.Entry) it.next();
            // The map is raw, so a key that is not a String throws ClassCastException here and the
            // remaining entries are not applied.
            setParam((String) en.getKey(), en.getValue());
        }
    }

    public static boolean removeParam(String key) {
        // Returns whatever EventRegistry reports for the removal.
        return EventRegistry.remove(key);
    }
}
