/*
 * Stores a value in a string map, replacing any value already under that key.
 */
package com.base.util.collection;

import java.util.Map;

public final class MapHelper {
    private MapHelper() {
    }

    public static void put(Map<String, String> map, String key, String value) {
        map.put(key, value);
    }
}
