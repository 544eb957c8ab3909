/*
 * Adds headers to every request and stores values the server sends back in response headers.
 * addCommonHeaders starts from the request's own headers and appends each stored extra with a
 * non-empty name. intercept then adds one more header chosen by URL: a region-based one for URLs
 * with a first substring, an account-based one for a second, and a token-based one otherwise.
 * After the call proceeds, three response headers, when non-empty, update the stored token, the
 * account and SdkConfig's user id, so later requests carry the new values.
 */
package app.network.interceptor;

import app.network.client.SettingsStore;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

import app.device.info.Logger;
import app.device.info.StringUtils;
import com.ads.config.SdkConfig;
import com.util.strings.HexXorCipher;

/**
 * add extra headers to request and store values returned in response headers
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * builder.add appends rather than replaces, so an extra whose name matches an existing header
     * is sent alongside it, not instead of it.
     */
    private Headers.Builder addCommonHeaders(Request request) {
        Headers.Builder builder = request.headers().newBuilder();

        Map<String, String> extras = SettingsStore.getInstance().getExtras();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            if (entry == null || StringUtils.isEmpty(entry.getKey())) {
                continue;
            }

            builder.add(entry.getKey(), entry.getValue());
        }

        return builder;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder builder = addCommonHeaders(request);
        // The URL checks run in order against the full URL string, query included. The first match
        // wins, and the token header is used only when neither substring appears.
        if (request.url().toString().contains(HexXorCipher
                .decrypt(""))) {
            builder.add(HexXorCipher
                            .decrypt(""),
                    HexXorCipher
                            .decrypt(""
                            ) + SettingsStore.getInstance().getRegion());
        } else {
            if (request.url().toString().contains(HexXorCipher
                    .decrypt(""))) {
                String account = SettingsStore.getInstance().getAccount();
                // When the stored account or token is empty, no header is added at all, so a
                // prefix with no value is never sent.
                if (!StringUtils.isEmpty(account)) {
                    builder.add(HexXorCipher
                                    .decrypt(""),
                            HexXorCipher
                                    .decrypt(""
                                    ) + account);
                }
            } else {
                String token = SettingsStore.getInstance().getToken();
                if (!StringUtils.isEmpty(token)) {
                    builder.add(HexXorCipher
                                    .decrypt(""),
                            HexXorCipher
                                    .decrypt(""
                                    ) + token);
                }
            }
        }

        // headers() replaces the whole header set, which is why the builder had to start from the
        // request's existing headers.
        request = request.newBuilder()
                .headers(builder.build())
                .build();

        //save new token
        Response resp = chain.proceed(request);
        // resp.header returns the last value when a name repeats. An empty or absent value leaves
        // the stored token as it was.
        String headerValue = resp.header(HexXorCipher
                .decrypt(""));
        if (!StringUtils.isEmpty(headerValue)) {
            SettingsStore.getInstance().setToken(headerValue);
        }

        //save new account
        headerValue = resp.header(HexXorCipher
                .decrypt(""));
        if (!StringUtils.isEmpty(headerValue)) {
            SettingsStore.getInstance().setAccount(headerValue);
        }

        //save user id
        headerValue = resp.header(HexXorCipher
                .decrypt(""));
        if (!StringUtils.isEmpty(headerValue)) {
            try {
                // A non-numeric value is logged and dropped, keeping the previous user id.
                SdkConfig.setUserId(Long.parseLong(headerValue));
            } catch (NumberFormatException e) {
                Logger.errorWithThrowable(HexXorCipher
                                .decrypt(""),
                        HexXorCipher
                                .decrypt(""),
                        e);
            }
        }

        // The response itself passes through unmodified; only the stored settings change.
        return resp;
    }
}
