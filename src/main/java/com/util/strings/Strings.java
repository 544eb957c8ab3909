package com.util.strings;

/** The app's hidden-string helper under the name most files import: hands on to HexXorCipher. */
public final class Strings {
    private Strings() {
    }

    public static String decrypt(String value) {
        return HexXorCipher.decrypt(value);
    }

    public static String decode(String value) {
        return HexXorCipher.decode(value);
    }
}
