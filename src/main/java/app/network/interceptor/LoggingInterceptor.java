/*
 * Writes each request and its response to the debug log, tagged with a shared random id so the two
 * lines can be matched, and changes neither message. When debug logging is off, the request goes
 * straight down the chain with no extra work. Otherwise the request body is copied into a separate
 * buffer and logged along with the method, URL and headers. After the call proceeds, the full
 * response body is buffered and a clone is read, so the code, URL, headers and body can be logged
 * while the caller still receives an unread body.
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
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.device.info.Logger;
import com.util.strings.HexXorCipher;

/**
 * <pre>
 *     desc   : Logging interceptor to print request url|request headers|request parameters|response|request id to logcat.
 *     the interceptor does not change the content
 * </pre>
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Tag for every log line from this interceptor, also used as the prefix of the UUID error
     * message.
     */
    private static final String logTag = HexXorCipher
            .decrypt("");

    private final Charset charset = Charset
            .forName(HexXorCipher
                    .decrypt(""));


    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checked first, so release runs skip the body copying, UUID generation and string
        // building entirely.
        if (!Logger.isDebugEnabled()) {
            return chain.proceed(chain.request());
        }
        String requestId;

        // If a UUID cannot be made, the id falls back to a constant, so the request and response
        // lines still pair up. All such pairs, however, then share that one id.
        try {
            requestId = UUID.randomUUID().toString();
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag
                            + HexXorCipher
                            .decrypt(""),
                    e);
            requestId = HexXorCipher
                    .decrypt("");
        }

        Request request = chain.request();
        RequestBody requestBody = request.body();
        String body = null;
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // The body is written into a fresh buffer used only for logging; proceed still sends
            // the original RequestBody.
            requestBody.writeTo(buffer);

            Charset requestCharset = charset;

            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                requestCharset = contentType.charset(charset);
            }
            body = buffer.readString(requestCharset);
        }

        Logger.debug(logTag,
                HexXorCipher
                        .decrypt("")
                        + request.method() + HexXorCipher
                        .decrypt(""
                        ) + request.url()
                        + HexXorCipher
                        .decrypt("")
                        + request.headers() + HexXorCipher
                        .decrypt("")
                        + body + HexXorCipher
                        .decrypt("")
                        + requestId
        );

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Pulls the entire response body into the source's buffer so the clone below holds all of
        // it, while the response keeps that same source unread.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();

        Charset responseCharset = charset;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                responseCharset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                // An unsupported charset name is printed and the fallback charset is kept, rather
                // than failing the call.
                e.printStackTrace();
            }
        }

        String responseBodyString = buffer.clone().readString(responseCharset);

        // The URL comes from response.request(), which is the request that actually produced this
        // response. After a redirect this can differ from the URL logged above.
        Logger.debug(logTag,
                HexXorCipher
                        .decrypt("")
                        + response.code() + HexXorCipher
                        .decrypt("")
                        + response.request().url() + HexXorCipher
                        .decrypt(""
                        ) + response.headers().toString() + HexXorCipher
                        .decrypt("")
                        + responseBodyString
                        + HexXorCipher
                        .decrypt(""
                        ) + requestId);

        // The same Response object is returned, with its body source still holding the full unread
        // content.
        return response;
    }
}
