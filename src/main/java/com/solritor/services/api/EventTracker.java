package com.solritor.services.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.device.info.JsonUtils;

/** The app's event tracking service; the track forms its callers use hand on to the log forms. */
public interface EventTracker {
    void reportInit(Context context);

    void setup(Application application);

    void logEvent(String name, Object data);

    void logEventDetails(String name, String key, String option);

    void logEventMap(String name, Map<String, Object> map);

    default void track(String name, Map<String, Object> map) {
        logEventMap(name, map);
    }

    default void track(String name, String key, String option) {
        logEventDetails(name, key, option);
    }

    default void trackWithParams(String name, JSONObject params) {
        logEventMap(name, JsonUtils.parseMap(params.toString()));
    }
}
