package app.encrypt;

/** Digests for the app layer: hands on to com.base.util.crypto.DigestUtil. */
public final class DigestUtil {
    private DigestUtil() {
    }

    public static String hashString(String content) {
        return com.base.util.crypto.DigestUtil.hashStringToHex(content);
    }
}
