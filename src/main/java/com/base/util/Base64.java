package com.base.util;

/** Base64 for GzipUtil: hands on to android.util.Base64. */
public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
