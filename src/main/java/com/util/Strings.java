package com.util;

/** The app's hidden-string helper as PrefsUtils and ZipUtils import it. */
public final class Strings {
    private Strings() {
    }

    public static final class HexXorCipher {
        private HexXorCipher() {
        }

        public static String decrypt(String value) {
            return com.util.strings.HexXorCipher.decrypt(value);
        }
    }
}
