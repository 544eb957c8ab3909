package com.util.strings;

/** The app's hidden-string helper. Every call site here passes "", so each call returns its argument as it is. */
public final class HexXorCipher {
    private HexXorCipher() {
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
