/*
 * Makes random strings of ASCII letters and digits from SecureRandom, with each of the 62
 * characters equally likely.
 */
package app.device.info;

import java.security.SecureRandom;

public final class RandomUtils {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        // nextInt(62) gives 0 to 61, so every index of CHARS can be drawn and none falls past its
        // end.
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }
}
