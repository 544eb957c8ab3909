package com.solritor.analytics;

import ads.core.ConfigStore;
import com.util.strings.HexXorCipher;

public class ApiKeys {
    private static String FKey = null;
    private static String SKey = null;
    private static String TKey = null;


    public static String getSecondKey() {
        return SKey;
    }


    public static String getFirstKey() {
        return FKey;
    }

    public static void loadKeys() {
        FKey = ConfigStore.getString(HexXorCipher.decrypt(""));
        if (FKey == null) {
            throw new RuntimeException(HexXorCipher.decrypt(""));
        }

        SKey = ConfigStore.getString(HexXorCipher.decrypt(""));
        if (SKey == null) {
            throw new RuntimeException(HexXorCipher.decrypt(""));
        }

        TKey = ConfigStore.getString(HexXorCipher.decrypt(""));
        if (TKey == null) {
            throw new RuntimeException(HexXorCipher.decrypt(""));
        }

    }

    public static String getThirdKey() {
        return TKey;
    }
}
