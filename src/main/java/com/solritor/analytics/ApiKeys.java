/*
 * Holds three configuration strings that loadKeys reads from ConfigStore and exposes through
 * static getters; each getter returns null until loadKeys has run successfully.
 */
package com.solritor.analytics;

import ads.core.ConfigStore;
import com.util.strings.HexXorCipher;

public class ApiKeys {
    private static String firstKey = null;
    private static String secondKey = null;
    private static String thirdKey = null;


    public static String getSecondKey() {
        return secondKey;
    }


    public static String getFirstKey() {
        return firstKey;
    }

    /**
     * Reads the keys in a fixed order and throws a RuntimeException on the first one that
     * ConfigStore returns as null, so a missing second key leaves the first key set and the third
     * still null.
     */
    public static void loadKeys() {
        firstKey = ConfigStore.getString(HexXorCipher.decrypt(""));
        if (firstKey == null) {
            throw new RuntimeException(HexXorCipher.decrypt(""));
        }

        secondKey = ConfigStore.getString(HexXorCipher.decrypt(""));
        if (secondKey == null) {
            throw new RuntimeException(HexXorCipher.decrypt(""));
        }

        thirdKey = ConfigStore.getString(HexXorCipher.decrypt(""));
        if (thirdKey == null) {
            throw new RuntimeException(HexXorCipher.decrypt(""));
        }

    }

    public static String getThirdKey() {
        return thirdKey;
    }
}
