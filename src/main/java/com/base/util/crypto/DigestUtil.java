/*
 * Computes message digests of files, strings and byte arrays and returns each result either as
 * lowercase hex text or as a pair of Long values. Every public digest method gets a new
 * MessageDigest from newDigest, feeds it the input, and passes the digest bytes to toHex or
 * toLongPair. Files are read either by mapping the whole file read-only or by streaming it through
 * a fixed buffer. toLongPair and hexToLongPair use the same order, with the low eight bytes at
 * index 0 and the high eight at index 1.
 */
package com.base.util.crypto;

import com.base.util.Logger;
import com.util.strings.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {

	/**
	 * Lowercase hex characters, indexed by a nibble value from 0 to 15.
	 */
	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 从十六进制字符串恢复为整型表示.
	 */
	public static Long toLong(String hex) {
		// The input must be exactly 16 hex characters. The first 8 are parsed and shifted left by
		// 32 bits, then the last 8 are added, so "0000000100000002" gives 4294967298.
		if (isBlank(hex) == false && hex.length() == DigestLength) {
			return (Long.parseLong(hex.substring(0, HiHalfLength),
					HexBase) << HexBase * 2)
					+ Long
							.parseLong(hex.substring(HiHalfLength,
									DigestLength), HexBase);
		} else {
			Logger.logError(Strings.decode("")
					+ hex + Strings.decode(""));
		}

		return null;
	}

	private static String toHex(byte[] bytes) {
		StringBuilder result = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Masking before the shift stops sign extension, so byte 0xA5 (-91) yields 'a' and
			// then '5'.
			result.append(HEX_DIGITS[(bytes[i] & 0XF0) >>> 4]);
			result.append(HEX_DIGITS[bytes[i] & 0X0F]);
		}

		return result.toString();
	}

	/**
	 * 计算文件摘要, 以整型键值对返回.
	 */

	public static Long[] mappedFileToLongs(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			// The whole file is mapped from offset 0; FileChannel.map throws if the length exceeds
			// Integer.MAX_VALUE.
			MappedByteBuffer buffer = fis
					.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
							file.length());
			MessageDigest digest = newDigest();
			digest.update(buffer);
			return toLongPair(digest.digest());
		} finally {
			fis.close();
		}
	}

	/**
	 * 计算文件摘要, 以十六进制字符串返回.
	 */

	public static String fileToHex(File file) throws IOException {
		MessageDigest digest = newDigest();
		// Streams the file in 3 KB chunks, so memory use does not grow with file size; an empty
		// file yields the digest of no input.
		int step = 3 * 1024;
		byte[] buffer = new byte[step];
		InputStream fis = null;
		try {
			fis = new FileInputStream(file);
			int length = 0;
			while ((length = fis.read(buffer)) > 0) {
				digest.update(buffer, 0, length);
			}
		} finally {
			if (fis != null) {
				fis.close();
			}
		}

		return toHex(digest.digest());
	}

	/**
	 * 计算字符串摘要.
	 */

	public static Long[] hashStringToLongs(String string) {
		MessageDigest digest = newDigest();
		// getBytes() uses the platform default charset, so the digest of non-ASCII text depends on
		// that setting.
		digest.update(string.getBytes());
		return toLongPair(digest.digest());
	}

	/**
	 * 将摘要字节数组转换为整型键值对.
	 */


	public static Long[] toLongPair(byte[] data) {
		// Accepts only a 16-byte digest; null or any other length is logged and null is returned.
		if (data != null && data.length == DigestLength) {
			long tmpHi = 0L;
			for (int i = 0; i < HiHalfLength; i++) {
				// Big-endian packing: byte 0 lands in the top 8 bits (shift 56) and byte 7 in the
				// bottom 8. The mask keeps negative bytes from filling the upper bits.
				tmpHi |= (long) (data[i] & ByteMask) << ((HiHalfLength - i - 1) * 8);
			}

			long tmpLo = 0L;
			for (int i = HiHalfLength; i < DigestLength; i++) {
				// Byte 8 is shifted by (16 - 8 - 1) * 8 = 56, so the second half packs the same
				// way into its own long.
				tmpLo |= (long) (data[i] & ByteMask) << ((DigestLength - i - 1) * 8);
			}

			Long result[] = new Long[2];
			result[0] = tmpLo;
			result[1] = tmpHi;
			return result;
		}

		else {
			Logger.logError(Strings.decode("")
					+ data + Strings.decode(""));
			return null;
		}
	}

	/**
	 * 计算文件摘要, 以十六进制字符串返回.
	 */

	public static String mappedFileToHex(File file) throws IOException {
		FileInputStream fis = null;
		FileChannel fc = null;
		try {
			fis = new FileInputStream(file);
			fc = fis.getChannel();
			MessageDigest digest = newDigest();
			digest.update(fc.map(FileChannel.MapMode.READ_ONLY, 0,
					file.length()));

			return toHex(digest.digest());
		} finally {
			// The channel and the stream are closed separately, each guarded on its own, so a
			// failure closing one still lets the other close.
			if (fc != null) {
				try {
					fc.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String toPaddedHex(Long value) {
		// Unboxes value, so a null argument throws NullPointerException.
		String hexString = Long.toHexString(value);
		// Keeps prepending the decoded prefix until the text reaches DigestLength characters.
		while (hexString.length() < DigestLength) {
			hexString = Strings.decode("") + hexString;
		}
		return hexString;
	}

	/**
	 * 计算字符串摘要.
	 */


	public static String hashStringToHex(String content) {
		MessageDigest digest = newDigest();
		digest.update(content.getBytes());
		return toHex(digest.digest());
	}

	/**
	 * 计算字节数组摘要.
	 */

	public static String hashBytesToHex(byte[] content) {
		MessageDigest digest = newDigest();
		digest.update(content);
		return toHex(digest.digest());
	}

	private static MessageDigest newDigest() {
		try {
			// Each call returns a new instance, so callers share no digest state. On
			// NoSuchAlgorithmException the error is logged and null is returned.
			return MessageDigest.getInstance(Strings.decode(""));
		} catch (NoSuchAlgorithmException e) {
			Logger
					.logMessageWithThrowable(Strings.decode(""),
							e);
		}

		return null;
	}

	public static void main(String[] args) throws IOException {
		// Prints the digest of a decoded string, then the digest of another digest's hex text.
		String newStr = DigestUtil.hashStringToHex(Strings.decode(""));
		System.out.println(newStr);
		String oldStr = DigestUtil.hashStringToHex(DigestUtil
				.hashStringToHex(Strings.decode("")));
		System.out.println(oldStr);

	}

	@Deprecated
	private static String bytesToHexLegacy(byte[] bytes) {
		StringBuffer sb = new StringBuffer(Strings.decode(""));
		int value = 0;
		for (int i = 0; i < bytes.length; i++) {
			value = bytes[i];
			if (value < 0) {
				// Adds 256 to a negative byte to bring it into 0 to 255, so -1 becomes 255 and
				// prints "ff".
				value = value + (ByteMask + 1);
			}
			if (value < HexBase) {
				sb.append(Strings.decode(""));
			}
			sb.append(Integer.toHexString(value));
		}

		return sb.toString();
	}
	
	/**
	 * 计算文件摘要, 以整型键值对返回.
	 */


	public static Long[] fileToLongs(File file) throws IOException {
		MessageDigest digest = newDigest();
		// Same streaming loop as fileToHex but with 1 KB chunks, ending in the Long pair form.
		int step = 1024;
		byte[] buffer = new byte[step];
		InputStream fis = null;
		try {
			fis = new FileInputStream(file);
			int length = 0;
			while ((length = fis.read(buffer)) > 0) {
				digest.update(buffer, 0, length);
			}
		} finally {
			if (fis != null) {
				fis.close();
			}
		}

		return toLongPair(digest.digest());
	}

	/**
	 * 将十六进制字符串恢复为整型键值对表示.
	 */
	public static Long[] hexToLongPair(String hex) {
		// Expects 32 hex characters. The first 16 become the high half at index 1 and the last 16
		// the low half at index 0, matching toLongPair.
		if (isBlank(hex) == false && hex.length() == DigestLength * 2) {
			Long[] result = new Long[2];
			result[1] = toLong(hex.substring(0, LongHexLength));
			result[0] = toLong(hex
					.substring(LongHexLength, LongHexLength * 2));
			return result;
		} else {
			Logger.logError(Strings.decode("")
					+ hex + Strings.decode(""));
		}

		return null;
	}

	private static boolean isBlank(String str) {
		// Treats null, whitespace-only text, or text equal to the decoded constant as blank.
		return str == null || str.trim().length() == 0
				|| Strings.decode("").equals(str);
	}

	/**
	 * Bytes in each half of the digest, which is also the hex length of each half parsed in
	 * toLong.
	 */
	private static final int HiHalfLength = 8;
	private static final int LongHexLength = 16;
	/**
	 * Used as the digest's byte count in toLongPair and as the hex length checked in toLong and
	 * toPaddedHex.
	 */
	private static final int DigestLength = 16;
	private static final int ByteMask = 0XFF;
	private static final int HexBase = 16;

}
