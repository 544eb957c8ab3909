/*
 * Each wrapper keeps its own running count in a field of an anonymous filter stream and calls the
 * listener after every transfer that moves bytes. Single-byte calls go through the array forms, so
 * the counting is done in one place.
 */
package com.base.util.crypto;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed stream pair: what is written through the output wrapper with a key reads back the same
 * through the input wrapper with that key (AES/CTR, keyed by the SHA-256 of the key bytes). Each
 * wrapper reports to its listener the number of bytes it has passed so far.
 */
public final class ProgressStreams {

    public interface ProgressListener {
        void onProgress(int current);
    }

    private ProgressStreams() {
    }

    public static OutputStream wrapWithProgress(OutputStream out, byte[] key, final ProgressListener listener) {
        return new FilterOutputStream(new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, key))) {
            private int current;

            @Override
            public void write(int b) throws IOException {
                // FilterOutputStream's own array write loops over write(int); routing the single
                // byte through the array form counts it once and avoids that loop.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                // The count is of plain bytes and keeps growing: writes of 100 and then 50 bytes
                // report 100, then 150.
                current += len;
                if (listener != null) {
                    listener.onProgress(current);
                }
            }
        };
    }

    public static InputStream wrapWithProgress(InputStream in, byte[] key, final ProgressListener listener) {
        return new FilterInputStream(new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, key))) {
            private int current;

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                // Masking gives 0 to 255, so a byte of 0xFF reads as 255 and is not mistaken for
                // the end-of-stream -1.
                return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = in.read(b, off, len);
                // End of stream (-1) and zero-byte reads leave both the count and the listener
                // untouched.
                if (n > 0) {
                    current += n;
                    if (listener != null) {
                        listener.onProgress(current);
                    }
                }
                return n;
            }
        };
    }

    private static Cipher cipher(int mode, byte[] key) {
        try {
            // Hashing the key with SHA-256 yields 32 bytes whatever the key's length, so any key
            // fits AES-256.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // CTR with no padding keeps the cipher text the same length as the plain text; the IV
            // is fixed, so both directions build the same keystream from the key alone.
            cipher.init(mode, new SecretKeySpec(digest, "AES"), new IvParameterSpec(new byte[16]));
            return cipher;
        } catch (GeneralSecurityException e) {
            // Turned into an unchecked exception, so the wrappers need not declare security
            // exceptions.
            throw new IllegalStateException(e);
        }
    }
}
