/*
 * Implements EventTracker by forwarding calls to AdManager, ApiKeys and LogManager. setup loads
 * the keys, and logEvent sets a single parameter. The detail and map variants both end in
 * logEventMap, which converts nested maps and hands the result to LogManager.trackWithParams.
 */
package com.solritor.analytics;

import android.app.Application;
import android.content.Context;

import com.base.log.LogManager;
import com.solritor.AdManager;
import com.solritor.services.api.EventTracker;
import com.util.strings.HexXorCipher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.device.info.Logger;

public class EventReporter implements EventTracker
{

    @Override
    public void reportInit(Context context)
    {
        AdManager.reportInit(context);
    }

    @Override
    public void setup(Application application) {
        // A RuntimeException from loadKeys passes out of setup when any key is missing from
        // ConfigStore.
        ApiKeys.loadKeys();
    }

    @Override
    public void logEvent(String name, Object data) {
        LogManager.setParam(name, data);
    }

    @Override
    public void logEventDetails(String name, String key, String option) {
        // Wraps one key/option pair in a fresh map so that it takes the same conversion and
        // tracking path as logEventMap.
        Map<String, Object> map = new HashMap<>();
        map.put(key, option);

        logEventMap(name, map);
    }

    @Override
    public void logEventMap(String name, Map<String, Object> map) {
        try {

            // nested maps are converted to JSON objects before tracking
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getValue() instanceof Map) {
                        // Replaces the value in place through the entry, so the caller's own map
                        // is changed; only Map values change, for example a Map value becomes a
                        // JSONObject while a String value stays as it is.
                        entry.setValue(new JSONObject((Map) entry.getValue()));
                    }
                }
            }

            Logger.debug(HexXorCipher.decrypt("") + name + HexXorCipher.decrypt("") + map);

            // A null map reaches trackWithParams unchanged, because the conversion loop is
            // skipped.
            LogManager.trackWithParams(name, map);

        } catch (Exception e) {
            // Any exception, from the JSONObject conversion or from tracking, is logged here and
            // not rethrown.
            Logger.errorWithThrowable(HexXorCipher.decrypt(""), e);
        }
    }

}
