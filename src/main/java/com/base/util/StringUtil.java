package com.base.util;

import com.util.strings.HexXorCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Intended to be a central place for generic String related utility functions.
 */
public class StringUtil {

	/*
	 * Returns true if the passed in String matches a fixed pattern. Any failure
	 * (including a null input) yields false.
	 */
	public static boolean matchesPattern(String string) {

		boolean results = false;

		try {
			Pattern p = null;
			Matcher m = null;
			p = Pattern.compile(HexXorCipher.decrypt(""));
			m = p.matcher(string);
			results = m.matches();
		} catch (Throwable t) {
			results = false;
		}

		return results;
	}

	/**
	 * Returns a new String that contains the half width equivalent characters of
	 * the input String.
	 * 
	 * @param string String which may have both half and full width characters
	 * @return String with all characters converted to half width characters
	 */
	public static String toHalfWidth(String string) {
		// note: fullwidth ascii chars are between 0xFF01 and 0xFF5E
		// we want the halfwidth ascii between 0x0021 and 0x007E
		// simply subtracting 0xFEE0 gives us the corresponding halfwidth value

		if (isEmpty(string)) {
			return string;
		}

		char[] chars = string.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == 0x3000) {
				chars[i] = 0x0020; // special case space
			} else if (chars[i] >= 0xFF01 && chars[i] <= 0xFF5E) {
				chars[i] = (char) (chars[i] - 0xFEE0);
			} else {
				chars[i] = chars[i];
			}
		}

		return new String(chars);
	}

	/**
	 * Returns the default value when the input is null, otherwise the input.
	 */
	public static String nullToDefault(String input) {
		return (input == null) ? HexXorCipher.decrypt("") : input;
	}

	public static String cleanString(String source) {
		if (isEmpty(source)) {
			return source;
		}
		String cleanString = null;
		cleanString = source.replaceAll(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
		cleanString = cleanString.replaceAll(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
		cleanString = cleanString.replaceAll(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
		cleanString = cleanString.replaceAll(HexXorCipher.decrypt(""), HexXorCipher.decrypt(""));
		return cleanString;
	}

	public static boolean isBlank(String s) {
		boolean isBlank = true;
		if (s == null) {
			return true;
		}
		try {
			if (s.trim().length() == 0) {
				return true;
			}
			isBlank = false;
		} catch (Throwable t) {
		}
		return isBlank;
	}

	/**
	 * URL encodes the String if it contains multi-byte characters. Returns the
	 * default value if the encoding is not supported.
	 */
	public static String urlEncodeOrDefault(String input, String defaultValue) {
		if (!isEmpty(input) && input.getBytes().length != input.length()) {
			try {
				return URLEncoder.encode(input, HexXorCipher.decrypt(""));
			} catch (UnsupportedEncodingException e) {
				return defaultValue;
			}
		}
		return input;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Returns the first capturing group if the whole input matches a fixed
	 * case-insensitive pattern.
	 * 
	 * @param input String to extract a substring from
	 * @return the first group of the match, or the input string if it does not
	 *         match.
	 */
	public static String extractFirstGroup(String input) {
		if (isEmpty(input)) {
			return HexXorCipher.decrypt("");
		}
		String str = input;

		String strRegExp = HexXorCipher.decrypt("");
		Pattern p = Pattern.compile(strRegExp, Pattern.CASE_INSENSITIVE);

		Matcher m = p.matcher(str);
		boolean isMatch = m.matches();
		if (isMatch) {
			str = m.group(1);
		}

		return str;
	}

	/**
	 * Return true if the String is null, blank or equal to the placeholder value.
	 */
	public static boolean isEmptyOrPlaceholder(String s) {
		return s == null || s.trim().length() == 0 || HexXorCipher.decrypt("").equals(s);
	}

	public static boolean isEqualTo(String one, String two) {
		return ObjectUtils.isEqualOrBothNull(one, two);
	}

	public static String trimToNull(String input) {
		String retValue = null;
		if (input != null) {
			try {
				if (input.length() != 0) {
					retValue = input.trim();
					if (retValue.length() == 0) {
						retValue = null;
					}
				}
			} catch (Throwable t) {
				retValue = null;
			}
		}

		return retValue;
	}

	/**
	 * Returns a new String that contains the full width equivalent characters of
	 * the input String.
	 * 
	 * @param string String which may have both half and full width characters
	 * @return String with all characters converted to full width characters.
	 */
	public static String toFullWidth(String string) {
		// note: fullwidth ascii chars are between 0xFF01 and 0xFF5E
		// the halfwidth ascii is between 0x0021 and 0x007E
		// simply adding 0xFEE0 gives us the corresponding fullwidth value

		if (isEmpty(string)) {
			return string;
		}

		char[] chars = string.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == 0x0020) {
				chars[i] = 0x3000; // special case space
			} else if (chars[i] >= 0x0021 && chars[i] <= 0x007E) {
				chars[i] = (char) (chars[i] + 0xFEE0);
			} else {
				chars[i] = chars[i];
			}
		}

		return new String(chars);
	}

	public static String capitalize(String string) {
		if (!isEmpty(string)) {
			char first = string.charAt(0);
			if (Character.isLetter(first)) {
				if (!Character.isUpperCase(first)) {
					StringBuilder builder = new StringBuilder(string.length());
					builder.append(Character.toUpperCase(first)).append(string.substring(1));
					return builder.toString();
				}
			}
		}

		return string;
	}

	public static String urlEncode(String input) {
		if (!isEmpty(input) && input.getBytes().length != input.length()) {
			try {
				return URLEncoder.encode(input, HexXorCipher.decrypt(""));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(HexXorCipher.decrypt(""), e);
			}
		}
		return input;
	}
}
