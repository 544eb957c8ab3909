/*
 * Encrypts outgoing request bodies and decrypts incoming response bodies with AES, keyed by
 * SdkConfig.getConfigKey(). intercept runs encryptRequest, passes the result down the chain, then
 * runs decryptResponse on what comes back. A request is encrypted only if its method matches one
 * constant and its body is not empty: the body is read as text, encrypted to hex, given a
 * 13-character random prefix and sent as the new body. A 200 response has its first 9 characters
 * dropped before hex decryption. The static helpers repeat these decoding steps for callers
 * outside the chain and return null on any failure.
 */
package app.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import app.device.info.Logger;
import app.device.info.RandomUtils;
import app.encrypt.AesUtil;
import com.ads.config.SdkConfig;
import com.util.strings.HexXorCipher;

/**
 * encrypt request content and decrypt response content
 */
public class EncryptInterceptor implements Interceptor {

    /**
     * Tag used by every Logger call in this class, shared by the instance and static methods.
     */
    private static final String logTag = HexXorCipher
            .decrypt("");

    /**
     * Media type given to every rebuilt request and response body, replacing whatever type the
     * original body declared.
     */
    private static final MediaType mediaType = MediaType
            .parse(HexXorCipher
                    .decrypt(""));

    /**
     * Fallback charset, used when a body has no content type or its content type names no charset.
     */
    private static final Charset charset = Charset
            .forName(HexXorCipher
                    .decrypt(""));

    /**
     * Returns the request unchanged on null input, on a non-matching method, on a missing or empty
     * body, or if any step throws. Otherwise it returns a copy whose body is the prefixed hex
     * ciphertext.
     */
    private Request encryptRequest(Request request) {
        if (request == null) {
            return request;
        }

        try {
            // Only one HTTP method is encrypted, compared case-sensitively with request.method();
            // every other method passes through as plaintext.
            if (!HexXorCipher
                    .decrypt("").equals(request.method())) {
                return request;
            }

            RequestBody requestBody = request.body();
            // contentLength() is -1 when the length is unknown, so such bodies are still
            // encrypted; only a known zero length is skipped.
            if (requestBody == null
                    || requestBody.contentLength() == 0) {
                return request;
            }

            String body = null;
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                Charset requestCharset = charset;

                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // charset(charset) returns the charset declared in the content type, or the
                    // fallback when none is declared.
                    requestCharset = contentType.charset(charset);
                }
                body = buffer.readString(requestCharset);
            }

            Logger.debug(logTag,
                    HexXorCipher
                            .decrypt("")
                            + body);

            String encryptedBody = AesUtil
                    .encryptToHex(body, SdkConfig
                            .getConfigKey());

            // Thirteen random characters go in front of the hex ciphertext, and decryptRequestBody
            // strips exactly 13, so both numbers must change together. For example, 32 hex
            // characters become a 45-character body.
            String cipher = RandomUtils
                    .randomString(13) + encryptedBody;

            RequestBody encryptedRequestBody = RequestBody.create(mediaType,
                    cipher);

            // post() sets the method to POST and swaps in the new body; newBuilder keeps the URL
            // and headers.
            return request.newBuilder().post(encryptedRequestBody).build();
        } catch (Exception e) {
            // The exception is logged and swallowed, so the original plaintext request is sent.
            Logger.errorWithThrowable(logTag,
                    HexXorCipher
                            .decrypt(""), e);
        }

        return request;
    }

    /**
     * Decrypts only responses with code 200. Any other response, and any response that fails to
     * decrypt, is returned exactly as received.
     */
    private Response decryptResponse(Response response) {
        if (response == null) {
            return response;
        }

        try {
            if (response.code() != 200) {
                return response;
            }

            ResponseBody responseBody = response.body();
            // If body() is null, this throws; the catch below then returns the response unchanged.
            BufferedSource source = responseBody.source();
            // Reads the whole body into the source's own buffer. The boolean result, false if the
            // body ended first, is ignored.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();

            Charset responseCharset = charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    responseCharset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading from a clone leaves the source buffer intact, so the body can still be read
            // if decryption fails and the original response is returned.
            String responseBodyString = buffer.clone().readString(responseCharset);
            // Drops a 9-character prefix ahead of the hex ciphertext; "abcdefghi0A1B" becomes
            // "0A1B". A body shorter than 9 characters throws and is caught below.
            String basicBody = responseBodyString.substring(9);
            String decryptedBody = AesUtil
                    .decryptHex(basicBody, SdkConfig
                            .getConfigKey());

            Logger.debug(logTag,
                    HexXorCipher
                            .decrypt("")
                            + decryptedBody);

            // The plaintext replaces the body under the fixed media type, while newBuilder keeps
            // the status, headers and request.
            ResponseBody decryptedResponseBody = ResponseBody.create(mediaType,
                    decryptedBody);

            return response.newBuilder().body(decryptedResponseBody).build();
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag,
                    HexXorCipher
                            .decrypt(""),
                    e);
        }

        return response;
    }

    /**
     * Reverses encryptRequest on an already encrypted request: it copies the body, drops the
     * 13-character random prefix and hex-decrypts the rest. It returns null for a missing body,
     * and also when any step throws, including on a null request.
     */
    public static String decryptRequestBody(Request request) {
        String decryptedBody;
        try {
            RequestBody requestBody = request.body();

            String body = null;
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                Charset requestCharset = charset;

                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    requestCharset = contentType.charset(charset);
                }
                body = buffer.readString(requestCharset);
            }

            if (body == null) {
                return null;
            }

            String basicBody = body.substring(13);
            decryptedBody = AesUtil
                    .decryptHex(basicBody, SdkConfig
                            .getConfigKey());

            Logger.debug(logTag,
                    HexXorCipher
                            .decrypt("")
                            + decryptedBody);

        } catch (Exception e) {
            decryptedBody = null;
        }

        return decryptedBody;
    }

    /**
     * Runs the same decoding steps as decryptResponse but returns the plaintext instead of a
     * rebuilt response. It skips the status-code check and returns null on null input or on any
     * failure.
     */
    public static String decryptResponseBody(Response response) {
        if (response == null) {
            return null;
        }

        String decryptedBody;
        try {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // The source is fully buffered but only a clone is read, so the caller can still
            // consume the response body afterwards.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();

            Charset responseCharset = charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    responseCharset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            String responseBodyString = buffer.clone().readString(responseCharset);
            String basicBody = responseBodyString.substring(9);
            decryptedBody = AesUtil
                    .decryptHex(basicBody, SdkConfig
                            .getConfigKey());

            Logger.debug(logTag,
                    HexXorCipher
                            .decrypt("")
                            + decryptedBody);

        } catch (Exception e) {
            decryptedBody = null;
        }

        return decryptedBody;
    }


    /**
     * Interceptors that run after this one in the chain see the encrypted request and the raw
     * response; those before it see the plaintext request and the decrypted response.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = encryptRequest(request);
        Response response = chain.proceed(request);
        return decryptResponse(response);
    }
}
