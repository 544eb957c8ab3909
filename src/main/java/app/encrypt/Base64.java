/*
 * Decodes Base64 text with Android's default flags and reads the bytes in the named charset.
 */
package app.encrypt;

import java.io.UnsupportedEncodingException;

public final class Base64 {
    private Base64() {
    }

    public static String decode(String data, String charset) throws UnsupportedEncodingException {
        return new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT), charset);
    }
}
