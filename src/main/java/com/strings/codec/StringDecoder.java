package com.strings.codec;

import com.util.strings.HexXorCipher;

/** The app's hidden-string helper under the name the ad code imports: hands on to HexXorCipher. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return HexXorCipher.decode(value);
    }
}
