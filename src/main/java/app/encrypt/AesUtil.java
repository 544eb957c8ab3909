/*
 * Encrypts and decrypts text with AES, using the UTF-8 bytes of a text key as the key; each call
 * builds its own Cipher.
 */
package app.encrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/** AES of the request and response bodies, the cipher text written as lower-case hex. */
public final class AesUtil {
    private AesUtil() {
    }

    public static String encryptToHex(String data, String key) throws Exception {
        // PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of text become one 16-byte block, or
        // 32 hex characters.
        return ByteString.of(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8))).hex();
    }

    public static String decryptHex(String hex, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(ByteString.decodeHex(hex).toByteArray()), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
