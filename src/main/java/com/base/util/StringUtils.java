/*
 * Two string helpers. One masks the part of a string before a fixed marker. The other tests a
 * whole-string match against a pattern compiled once when the class loads.
 */
package com.base.util;

import com.util.strings.HexXorCipher;

import java.util.regex.Pattern;

/**
 * 一些常用的字符串操作
 */
public final class StringUtils {


    /**
     * 对input中指定子串之前的部分进行中部打码，保留其前两个字符和最后一个字符。
     */
    public static String maskMiddle(final String input) {
        // Keeps the first two characters and the last character of the part before the marker,
        // adds one mask string for each character between them, then appends the marker and the
        // rest. Example: a 6-character prefix keeps 3 characters and gets 3 masks. Input with no
        // marker, or with a prefix under 3 characters, is returned unchanged.
        int endIndex = input.indexOf(HexXorCipher.decrypt(""));
        if (endIndex < 0) {
            return input;
        }
        String data = input.substring(0, endIndex);
        if (data.length() < 3) {
            return input;
        }
        StringBuilder last = new StringBuilder();
        last.append(data.substring(0, 2));
        for (int i = 0; i < data.length() - 3; i++) {
            last.append(HexXorCipher.decrypt(""));
        }
        last.append(data.substring(data.length() - 1, data.length()));
        last.append(input.substring(endIndex));
        return last.toString();
    }

    /**
     * 判断字符串是否完整匹配预设的正则表达式
     */
    public static boolean matchesPattern(String input) {
        if (input == null) {
            return false;
        }
        return PATTERN.matcher(input).matches();
    }

    /**
     * Being static, this is compiled at class initialisation, before matchesPattern can run, even
     * though it is declared below it.
     */
    private static final Pattern PATTERN = Pattern.compile(HexXorCipher.decrypt(""));
}
