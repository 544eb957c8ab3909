package com.base.log.comman;

import java.util.HashMap;
import java.util.Map;

public class EventRegistry {
    private static Map<String, Object> globalParams = new HashMap<String, Object>();

    protected static void applyTo(Event event) {
        if (event == null) return;
        event.addParams(globalParams);
    }

    public static void put(String key, Object value) {
        globalParams.put(key, value);
    }

    public static boolean remove(String key) {
        try {
            globalParams.remove(key);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
