/*
 * Converts text to and from gzip form. compress gzips a string's bytes into a raw byte array.
 * decompressString takes Base64 text, decodes it, gunzips it and returns the result as a string.
 * The two methods share no state: each builds its own in-memory streams, logs any failure through
 * Logger and returns null instead of throwing. compress does not Base64-encode its output, so a
 * caller has to encode those bytes before decompressString can read them.
 */
package com.base.util;

import com.util.strings.HexXorCipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
	/**
	 * Returns null for null input, blank input or one fixed sentinel string; otherwise returns the
	 * decoded text, or null if Base64 decoding or gunzip fails.
	 */
	public static String decompressString(String str) {
		if (null == str || str.trim().length() == 0) {
			return null;
		}

		if (HexXorCipher.decrypt("").equals(str)) {
			return null;
		}

		ByteArrayInputStream in = null;
		GZIPInputStream gunzip = null;
		ByteArrayOutputStream out = null;
		try {
			byte[] compressedBase64 = Base64.decode(str);
			out = new ByteArrayOutputStream();

			in = new ByteArrayInputStream(compressedBase64);
			gunzip = new GZIPInputStream(in);

			byte[] buffer = new byte[128];
			int len;
			// Reads in 128-byte chunks until read signals end of stream; for example, 300 bytes of
			// output arrive as 128, 128 and 44.
			while ((len = gunzip.read(buffer, 0, buffer.length)) > 0) {
				out.write(buffer, 0, len);
			}

			gunzip.close();
			in.close();

			out.flush();
			// Bytes become a String through the platform's default charset, which matches the
			// getBytes() call in compress on the same platform.
			String decompressed = out.toString();
			out.close();
			return decompressed;
		} catch (IOException e) {
			Logger.logError(HexXorCipher.decrypt("") + e.toString());
			return null;
		} catch (Exception e) {
			Logger.logError(HexXorCipher.decrypt("") + e.toString());
			return null;
		} finally {
			if (out != null) {
				try {
					out.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (gunzip != null) {
				try {
					gunzip.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns the full gzip byte stream (header, deflated data and trailer), or null for blank or
	 * sentinel input or on failure.
	 */
	public static byte[] compress(String str) {
		if (null == str || str.trim().length() == 0) {
			return null;
		}
		if (HexXorCipher.decrypt("").equals(str)) {
			return null;
		}

		GZIPOutputStream gzip = null;
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();

			gzip = new GZIPOutputStream(out);
			gzip.write(str.getBytes());
			gzip.flush();
			// close() must come before toByteArray, because GZIPOutputStream writes the last
			// deflated block and the CRC and size trailer only when it finishes; without it the
			// returned bytes would be truncated.
			gzip.close();

			out.flush();
			out.close();

			// ByteArrayOutputStream keeps its buffer after close, so toByteArray still returns the
			// written data.
			return out.toByteArray();
		} catch (IOException e) {
			Logger.logError(HexXorCipher.decrypt("") + e.toString());
			return null;
		} catch (Exception e) {
			Logger.logError(HexXorCipher.decrypt("") + e.toString());
			return null;
		} finally {
			if (out != null) {
				try {
					out.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (gzip != null) {
				try {
					gzip.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					gzip.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
