/*
 * Encrypts and decrypts strings with a symmetric key made from a text key, and represents
 * ciphertext as lowercase hex. Each instance builds one cipher for encryption and one for
 * decryption in its constructor, both from the same key. encrypt turns the cipher output into hex
 * with bytesToHex, and decrypt turns it back with hexToBytes before decrypting. getInstance and
 * getAltInstance each create one shared instance with its own fixed key on first use.
 */
package com.base.util.crypto;

import com.util.strings.Strings;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * 对字符串做对称加解密, 密文以十六进制字符串表示
 */
public final class TextCipher {

	public TextCipher(String cipherKey) throws Exception {
		// 密钥补齐或截取为16个字符
		String keyString = padKey(16, cipherKey);
		// The 16-character key string is encoded with the decoded charset name to form the key
		// bytes.
		SecretKeySpec sks = new SecretKeySpec(keyString.getBytes(Strings.decode("")),
				Strings.decode(""));

		encryptCipher = Cipher.getInstance(Strings.decode(""));
		encryptCipher.init(Cipher.ENCRYPT_MODE, sks);
		decryptCipher = Cipher.getInstance(Strings.decode(""));
		decryptCipher.init(Cipher.DECRYPT_MODE, sks);
	}


	private byte[] hexToBytes(String inStr) {
		byte[] bResult = new byte[inStr.length() / 2];
		for (int i = 0; i < inStr.length() / 2; i++) {
			// Each pair of hex characters becomes high digit * 16 + low digit, so "a5" gives 165,
			// which is cast to byte -91. A trailing odd character is dropped, and non-hex text
			// throws NumberFormatException.
			bResult[i] = (byte) (Integer.parseInt(inStr.substring(i * 2,
					i * 2 + 1), 16)
					* 16 + Integer.parseInt(
					inStr.substring(i * 2 + 1, i * 2 + 2), 16));
		}

		return bResult;
	}

	private static TextCipher altInstance;
	private static TextCipher instance;

	public static TextCipher getAltInstance() {
		// Created on first call. If the constructor throws, the error is printed, null is
		// returned, and the next call tries again.
		if (altInstance == null) {
			try {
				altInstance = new TextCipher(Strings.decode(""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return altInstance;
	}

	public static TextCipher getInstance() {
		if (instance == null) {
			try {
				instance = new TextCipher(Strings.decode(""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	private Cipher encryptCipher;
	private Cipher decryptCipher;

	private String padKey(int length, String value) {
		// Shorter keys are right-padded with '0', so "abc" becomes "abc0000000000000". Longer keys
		// keep their first 16 characters, and a null key throws NullPointerException.
		if (value.length() < length) {
			int paddedNumber = length - value.length();
			StringBuilder result = new StringBuilder();
			for (int i = 0; i < paddedNumber; i++) {
				result.append('0');
			}

			value = value + result.toString();
		} else {
			value = value.substring(0, 16);
		}
		return value;
	}



	// 将二进制转换为十六进制
	private String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		String temp = null;
		for (int i = 0; i < bytes.length; i++) {
			// The 0xFF mask removes the sign, and values below 16 get the decoded prefix before
			// their single digit.
			temp = Integer.toHexString(0xFF & bytes[i]);
			if (temp.length() == 1) {
				sb.append(Strings.decode(""));
			}
			sb.append(temp);
		}

		return sb.toString();
	}

	public static void main(String[] args) {
		try {
			String decodeToken = TextCipher.getInstance().decrypt(
					Strings.decode(""));
			System.out.println(decodeToken);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String decrypt(String encryptedString) throws Exception {
		byte[] b = hexToBytes(encryptedString);
		// The decrypted bytes are turned into a String using the platform default charset.
		return new String(decryptCipher.doFinal(b));
	}

	public String encrypt(String message) throws Exception {
		// 转换字符编码且加密
		byte[] resultBytes = encryptCipher.doFinal(message
				.getBytes(Strings.decode("")));
		// Produces two hex characters per cipher byte, which is the form hexToBytes reads back in
		// decrypt.
		return bytesToHex(resultBytes);
	}
}
